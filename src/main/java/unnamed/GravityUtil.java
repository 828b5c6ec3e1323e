/*
 * Static pass-throughs to android.view.Gravity that place an object of the given width and height
 * inside a container Rect and write the result into the output Rect. The layout direction lets
 * start and end gravities resolve to left or right.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

public class GravityUtil {
    /**
     * This overload also shifts the result by the x and y adjustments i3 and i4.
     */
    public static void applyGravityOffsets(int gravity, int i, int i2, Rect rect, int i3, int i4, Rect rect2, int layoutDirection) {
        Gravity.apply(gravity, i, i2, rect, i3, i4, rect2, layoutDirection);
    }

    public static void applyGravityDisplay(int gravity, Rect rect, Rect rect2, int layoutDirection) {
        Gravity.applyDisplay(gravity, rect, rect2, layoutDirection);
    }

    public static void applyGravity(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
        Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
    }

}
