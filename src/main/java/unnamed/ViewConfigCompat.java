/*
 * Supplies view configuration values with fallbacks. A static initializer reflectively looks up
 * getScaledScrollFactor on API 25 only. getScrollFactor uses that method when found and otherwise
 * falls back to the theme's listPreferredItemHeight in pixels, or 0. Two nested helpers forward
 * directly to ViewConfiguration getters.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public final class ViewConfigCompat
{
    private static final String TAG = "ViewConfigCompat";

    static {
        // On every other API level the field stays null, so getScrollFactor goes straight to the
        // theme fallback.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                sScrollFactorMethod = ViewConfiguration.class.getDeclaredMethod("getScaledScrollFactor");
            } catch (Exception e) {
                Log.i(TAG, "Could not find method getScaledScrollFactor() on ViewConfiguration");
            }
        }
    }

    public static Method sScrollFactorMethod;

    public static class ViewConfigurationHelper {

        public static int getHoverSlop(ViewConfiguration vc) {
            return vc.getScaledHoverSlop();
        }

        public static boolean shouldShowMenuShortcuts(ViewConfiguration vc) {
            return vc.shouldShowMenuShortcutsWhenKeyboardPresent();
        }
    }

    public static class ScrollFactorHelper {

        public static float getHorizontalScrollFactor(ViewConfiguration vc) {
            return vc.getScaledHorizontalScrollFactor();
        }

        public static float getVerticalScrollFactor(ViewConfiguration vc) {
            return vc.getScaledVerticalScrollFactor();
        }
    }

    /**
     * Uses the reflected scroll factor where available, otherwise the theme's list item height.
     */
    public static float getScrollFactor(ViewConfiguration vc, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && sScrollFactorMethod != null) {
            try {
                Object result = sScrollFactorMethod.invoke(vc);
                // The result is cast to int and widened to float; any exception from the invoke or
                // cast is logged and falls through to the theme value.
                return (int) result;
            } catch (Exception e) {
                Log.i(TAG, "Could not find method getScaledScrollFactor() on ViewConfiguration");
            }
        }
        final TypedValue outValue = new TypedValue();
        // Resolving with true follows references, so an attribute pointing to another resource
        // still yields a dimension.
        if (context.getTheme()
                .resolveAttribute(android.R.attr.listPreferredItemHeight, outValue, true)) {
            // getDimension applies the display metrics, so the value returned is in pixels.
            return outValue.getDimension(context.getResources().getDisplayMetrics());
        }
        // Reached only when the theme lacks the attribute.
        return 0;
    }
}
