/*
 * Static pass-throughs to CompoundButton's own button tint list and tint mode getters and setters.
 * They add no checks or fallbacks, so a null button throws a NullPointerException, and any
 * behaviour comes from the framework methods.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.CompoundButton;

/**
 * Static accessors for the button tint of a {@link CompoundButton}.
 */
public class ButtonTintHelper {

    public static ColorStateList getButtonTintList(CompoundButton button) {
        return button.getButtonTintList();
    }

    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }

    public static PorterDuff.Mode getButtonTintMode(CompoundButton button) {
        return button.getButtonTintMode();
    }

    public static void setButtonTintMode(CompoundButton button, PorterDuff.Mode tintMode) {
        button.setButtonTintMode(tintMode);
    }

}
