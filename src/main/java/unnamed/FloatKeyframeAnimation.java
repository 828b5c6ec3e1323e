/*
 * Produces float values from Float keyframes. A registered value callback is asked first.
 * Otherwise the value is interpolated between the keyframe's start and end, which are unboxed once
 * into float fields on the keyframe and reused on later frames.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeAnimation extends ListKeyframeAnimation<Float> {
    public FloatKeyframeAnimation(List<? extends Keyframe<Float>> list) {
        super(list);
    }

    public float getFloatValue(Keyframe<Float> keyframe, float keyframeProgress) {
        // Both ends are required even when a callback will supply the value, because the check
        // runs first.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // The callback receives the interpolated progress, the linear progress and the overall
        // progress. A null return falls through to normal interpolation.
        if (this.valueCallback != null) {
            Float callbackValue = (Float)this.valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, this.getLinearCurrentKeyframeProgress(), this.progress);
            if (callbackValue != null) {
                return callbackValue.floatValue();
            }
        }
        // -3.9876458E06F marks a cached value that has not been computed yet
        if (keyframe.startValueFloat == -3.9876458E06F) {
            keyframe.startValueFloat = keyframe.startValue.floatValue();
        }
        float startValue = keyframe.startValueFloat;
        if (keyframe.endValueFloat == -3.9876458E06F) {
            keyframe.endValueFloat = keyframe.endValue.floatValue();
        }
        // Interpolates from the cached start to the cached end by keyframeProgress.
        return MiscUtils.lerp(startValue, keyframe.endValueFloat, keyframeProgress);
    }

    @Override
    public Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
        return getFloatValue(keyframe, keyframeProgress);
    }

    public float getCurrentValue() {
        // Uses the interpolated progress of the current keyframe, not the linear one.
        return this.getFloatValue(this.getCurrentKeyframe(), this.getInterpolatedCurrentKeyframeProgress());
    }
}
