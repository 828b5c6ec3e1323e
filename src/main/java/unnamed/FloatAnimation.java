/*
 * Float keyframe holder; its no-arg form starts from a single 0f value, and createAnimation wraps
 * the keyframes in FloatKeyframeAnimation.
 */
package unnamed;

import java.util.List;

public class FloatAnimation extends KeyframeValues<Float, Float> {

  public FloatAnimation() {
    super(0f);
  }

  public FloatAnimation(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<Float, Float> createAnimation() {
    return new FloatKeyframeAnimation(keyframes);
  }

}
