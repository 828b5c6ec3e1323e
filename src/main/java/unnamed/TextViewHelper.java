/*
 * Static pass-throughs to TextView and View methods for relative (start/end) compound drawables,
 * text and layout direction, and text locale. Each method forwards its arguments unchanged, so all
 * behavior is the platform's.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class TextViewHelper {
    public TextViewHelper() {
    }

    public static void setCompoundDrawablesRelative(TextView textView,
            Drawable start,
            final Drawable top,
            final Drawable end,
            final Drawable bottom) {

        // Start and end follow the layout direction, and the platform requires each drawable to
        // have its bounds set already.
        textView.setCompoundDrawablesRelative(start, top, end, bottom);
    }

    public static void setCompoundDrawablesRelativeWithIntrinsicBoundsRes(TextView textView,
            int start,
            int top,
            int end,
            int bottom) {

        // The arguments are drawable resource ids; 0 means no drawable, and each drawable is sized
        // to its intrinsic bounds.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    public static Drawable[] getCompoundDrawablesRelative(TextView textView) {
        return textView.getCompoundDrawablesRelative();
    }

    public static void setTextDirection(final View View, final int textDirection) {

        View.setTextDirection(textDirection);
    }

    public static int getTextDirection(final View view) {

        return view.getTextDirection();
    }

    public static void setCompoundDrawablesRelativeWithIntrinsicBounds(TextView textView,
            Drawable start,
            Drawable top,
            Drawable end,
            Drawable bottom) {

        // Unlike setCompoundDrawablesRelative, this sets each drawable's bounds to its intrinsic
        // size.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static Locale getTextLocale(TextView textView) {
        return textView.getTextLocale();
    }
}
