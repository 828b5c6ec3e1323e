/*
 * Reads one theme attribute at a time as a color or a color state list, derives a disabled color,
 * and logs when a context lacks the AppCompat theme attribute. Every lookup recycles its
 * TypedArray in a finally block.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public class ThemeUtils {
    /**
     * One reusable TypedValue per thread, created on first use in getDisabledThemeAttrColor.
     */
    public static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal<>();
    public static final int[] DISABLED_STATE_SET = {-16842910};
    public static final int[] FOCUSED_STATE_SET = {16842908};
    public static final int[] PRESSED_STATE_SET = {16842919};
    public static final int[] CHECKED_STATE_SET = {16842912};
    public static final int[] EMPTY_STATE_SET = new int[0];
    /**
     * Shared one-element attribute array; each lookup writes its attribute into slot 0 just before
     * obtainStyledAttributes.
     */
    public static final int[] TEMP_ARRAY = new int[1];

    /**
     * Only logs an error when windowActionBar is missing; it never throws.
     */
    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray a = context.obtainStyledAttributes(Styleables.AppCompatTheme);
        try {
            if (!a.hasValue(Styleables.AppCompatTheme_windowActionBar)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Returns the attribute's color, or 0 when the attribute has no value.
     */
    public static int getThemeAttrColor(Context context, int attr) {
        int[] iArr = TEMP_ARRAY;
        iArr[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, iArr);
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static int getDisabledThemeAttrColor(Context context, int attr) {
        ColorStateList csl = getThemeAttrColorStateList(context, attr);
        // A stateful list already defines a disabled color, and its default color is the fallback
        // if no state matches.
        if (csl != null && csl.isStateful()) {
            return csl.getColorForState(DISABLED_STATE_SET, csl.getDefaultColor());
        }
        ThreadLocal<TypedValue> threadLocal = TL_TYPED_VALUE;
        TypedValue tv = threadLocal.get();
        if (tv == null) {
            tv = new TypedValue();
            threadLocal.set(tv);
        }
        // android.R.attr.disabledAlpha
        context.getTheme().resolveAttribute(16842803, tv, true);
        float disabledAlpha = tv.getFloat();
        int color = getThemeAttrColor(context, attr);
        // Otherwise the plain color's alpha is scaled: alpha 255 with a disabledAlpha of 0.5 gives
        // round(127.5) = 128.
        return ColorHelper.withAlpha(color, Math.round(Color.alpha(color) * disabledAlpha));
    }

    /**
     * Prefers a list loaded from the attribute's resource id. With no value, a zero id or a null
     * load, it falls back to TypedArray.getColorStateList, which may return null.
     */
    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        int[] iArr = TEMP_ARRAY;
        iArr[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, iArr);
        try {
            if (a.hasValue(0)) {
                int resourceId = a.getResourceId(0, 0);
                if (resourceId != 0) {
                    ColorStateList list = Support.Compat.loadColorStateList(context, resourceId);
                    if (list != null) {
                        return list;
                    }
                }
            }
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }
}
