/*
 * Static pass-throughs to Drawable's layout-direction getter and setter; the setter returns the
 * Drawable's own result.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableLayoutUtil {
    public static boolean setLayoutDirection(Drawable d, int layoutDirection) {
        return d.setLayoutDirection(layoutDirection);
    }

    public static int getLayoutDirection(Drawable d) {
        return d.getLayoutDirection();
    }
}
