package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Simple helper class for common {@link TimeInterpolator}s and Interpolation utils.
 */
public class InterpolationUtils {

    public static final TimeInterpolator LINEAR = new LinearInterpolator();
    public static final TimeInterpolator EASE_IN = new EaseInInterpolator();
    public static final TimeInterpolator EASE_OUT = new EaseOutInterpolator();
    public static final TimeInterpolator EASE_IN_OUT = new EaseInOutInterpolator();
    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

    /** Helper function for linearly interpolating between two integer values. */
    public static int lerpInt(int a, int b, float ratio) {
        // The offset is rounded. For example, lerpInt(0, 10, 0.25f) gives 0 + round(2.5) = 3.
        return a + Math.round(ratio * (b - a));
    }

    /** Helper function for interpolating between two floating point values. */
    public static float lerp(float a, float b, float ratio) {
        return LogStrings.interpolate(b, a, ratio, a);
    }

    /**
     * Helper function for interpolating between two floating point values subject to
     * clamping given a specified range.
     */
    public static float lerpClamped(float startA, float endA, float startB, float endB, float t) {
        // Outside [startB, endB] the matching endpoint is returned without interpolating; for
        // example, t = 5 with range [0, 4] gives endA.
        if (t < startB) {
            return startA;
        }
        if (t > endB) {
            return endA;
        }

        // For example, t = 3 with range [2, 6] gives ratio 0.25.
        float ratio = (t - startB) / (endB - startB);
        return lerp(startA, endA, ratio);
    }
}
