/*
 * Static pass-throughs to ViewGroup.MarginLayoutParams for layout direction and the relative start
 * and end margins. Each method forwards its arguments unchanged and returns the platform result,
 * so a null params object throws NullPointerException.
 */
package unnamed;

import android.view.ViewGroup;

public class MarginLayoutParamsCompat {
    /**
     * Relative start and end margins are mapped onto left and right only when this resolve step
     * runs with a direction.
     */
    public static void resolveLayoutDirection(ViewGroup.MarginLayoutParams marginLayoutParams, int layoutDirection) {
        marginLayoutParams.resolveLayoutDirection(layoutDirection);
    }

    public static void setLayoutDirection(ViewGroup.MarginLayoutParams marginLayoutParams, int layoutDirection) {
        marginLayoutParams.setLayoutDirection(layoutDirection);
    }

    public static int getLayoutDirection(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getLayoutDirection();
    }

    public static void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int marginStart) {
        marginLayoutParams.setMarginStart(marginStart);
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginStart();
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams, int marginEnd) {
        marginLayoutParams.setMarginEnd(marginEnd);
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginEnd();
    }

    /**
     * True once a start or end margin has been set on these params.
     */
    public static boolean isMarginRelative(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.isMarginRelative();
    }
}
