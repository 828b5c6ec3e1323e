/*
 * Produces integer animation values by linear interpolation between a keyframe's start and end at
 * progress f, unless a value callback supplies one. The boxed ends are unboxed once and cached on
 * the keyframe.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class IntegerFrameAnimation extends FrameValueAnimation {
    public IntegerFrameAnimation(List list) {
        super(list);
    }

    public int getIntValue(AnimationFrame<Integer> keyframe, float f) {
        if (!(keyframe.startValue == null || keyframe.endValue == null)) {
            FrameValueCallback valueCallback = this.valueCallback;
            if (valueCallback != null) {
                // A non-null callback result wins; null falls through to interpolation.
                Integer num = (Integer) valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, f, getLinearCurrentKeyframeProgress(), linearCurrentKeyframeProgress);
                if (num != null) {
                    return num.intValue();
                }
            }
            // Each cache slot is filled from its boxed value while it still holds 784923401.
            if (keyframe.cachedStart == 784923401) {
                keyframe.cachedStart = ((Integer) keyframe.startValue).intValue();
            }
            int i = keyframe.cachedStart;
            if (keyframe.cachedEnd == 784923401) {
                keyframe.cachedEnd = ((Integer) keyframe.endValue).intValue();
            }
            int end = keyframe.cachedEnd;
            PointF point = FrameMath.POINT;
            // Example: start 10, end 20 and f 0.25 give 12.5, truncated to 12; f outside 0 to 1
            // extrapolates.
            return (int) ((((float) (end - i)) * f) + ((float) i));
        }
        // Reached when either end of the keyframe is null.
        throw new IllegalStateException("Missing values for keyframe.");
    }

    @Override
    public Object getValue(AnimationFrame keyframe, float f) {
        return Integer.valueOf(getIntValue(keyframe, f));
    }
}
