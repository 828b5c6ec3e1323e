/*
 * Interpolates gradient keyframes into one e70 that the constructor allocates and every C call
 * overwrites, so each call returns the same object.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public class GradientInterpolator extends r50 {
  public final e70 result;

  public GradientInterpolator(List keyframes) {
    super(keyframes);
    int gradientColorCount = 0;
    e70 firstStartValue = (e70) ((da0) keyframes.get(0)).V;
    if (firstStartValue != null) {
      gradientColorCount = firstStartValue.V.length;
    }
    // Array sizes come from the first keyframe's start value, or are 0 when that value is null.
    result = new e70(new float[gradientColorCount], new int[gradientColorCount]);
  }

  @Override
  public Object C(da0 keyframe, float keyframeProgress) {
    e70 target = result;
    e70 startValue = (e70) keyframe.V;
    e70 endValue = (e70) keyframe.I;
    Objects.requireNonNull(target);
    // Start and end must have equal lengths; e.g. 3 entries against 4 throws.
    if (startValue.V.length != endValue.V.length) {
      throw new IllegalArgumentException(rb0.AUX(rb0.CON("Cannot interpolate between gradients. Lengths vary (")
          .append(startValue.V.length).append(" vs "), endValue.V.length, ")"));
    }
    // Each index is blended by keyframeProgress, with Code through ba0.B and V through nm.nuL.
    for (int i = 0; i < startValue.V.length; i++) {
      target.Code[i] = ba0.B(startValue.Code[i], endValue.Code[i], keyframeProgress);
      target.V[i] = nm.nuL(keyframeProgress, startValue.V[i], endValue.V[i]);
    }
    return result;
  }
}
