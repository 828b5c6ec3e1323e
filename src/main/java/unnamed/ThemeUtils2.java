package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class ThemeUtils2 {

    /**
     * Order matters: wrap reads index 0 as android:theme and index 1 as MaterialAttrs.theme.
     */
    public static final int[] themeAttrs = {
        android.R.attr.theme,
        MaterialAttrs.theme
    };
    public static final int[] overlayAttrs = {MaterialAttrs.materialThemeOverlay};

    /**
     * Creates a Context pre-styled with a theme overlay that is specified in the given set of
     * attributes if present.
     *
     * @param context The context.
     * @param attrs The attribute set.
     * @param defStyleAttr The default style attribute.
     * @param defStyleRes The default style resource.
     * @return A Context pre-styled with a theme overlay that is specified by the theme attribute or
     *     the original context if no overlay is specified.
     */
    public static Context wrap(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlay = a.getResourceId(0, 0);
        a.recycle();

        // A context already wrapped with this same overlay is returned as is, so overlays do not
        // nest.
        boolean isAlreadyWrapped = context instanceof ThemedContext &&
                ((ThemedContext) context).themeResId == themeOverlay;
        // Zero means no overlay attribute resolved, and the original context is returned.
        if (themeOverlay != 0 && !isAlreadyWrapped) {
            ThemedContext wrappedContext = new ThemedContext(context, themeOverlay);

            // Iterate theme attributes in order and only apply the first one found.
            a = context.obtainStyledAttributes(attrs, themeAttrs);
            int theme = a.getResourceId(0, 0); // Try android:theme first
            int mtTheme = a.getResourceId(1, 0); // Then try app:theme

            if (theme == 0) {
                theme = mtTheme;
            }

            a.recycle();

            if (theme != 0) {
                // With force true, this theme's values replace those the overlay already set.
                wrappedContext.getTheme().applyStyle(theme, true);
            }

            return wrappedContext;
        }

        return context;
    }
}
