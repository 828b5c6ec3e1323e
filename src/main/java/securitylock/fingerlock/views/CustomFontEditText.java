/*
 * An EditText whose constructor reads the CustomFontTextView attributes to set relative compound
 * drawables, the selected state and one of three bundled fonts. Any exception while reading them
 * is printed and swallowed, so the view is still created with whatever was applied before the
 * failure.
 */
package securitylock.fingerlock.views;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import java.util.Arrays;
import java.util.List;

import unnamed.BaseEditText;

public class CustomFontEditText extends BaseEditText {

    /**
     * Indexed by the textFont attribute: 0 medium, 1 regular, 2 light.
     */
    public List<Integer> fontResIds = Arrays.asList(
            R.font.opensans_medium,
            R.font.opensans_regular,
            R.font.opensans_light
    );

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            // Defaults to 0, the medium font, when the attribute is absent; a value outside 0..2
            // makes the list lookup below throw, and the catch leaves the inherited typeface.
            int textFont = ta.getInt(R.styleable.CustomFontTextView_textFont, 0);
            boolean selected = ta.getBoolean(R.styleable.CustomFontTextView_selected, false);
            Drawable drawableStart = ta.getDrawable(R.styleable.CustomFontTextView_drawableStartCompat);
            Drawable drawableEnd = ta.getDrawable(R.styleable.CustomFontTextView_drawableEndCompat);
            Drawable drawableTop = ta.getDrawable(R.styleable.CustomFontTextView_drawableTopCompat);
            Drawable drawableBottom = ta.getDrawable(R.styleable.CustomFontTextView_drawableBottomCompat);
            // Argument order is start, top, end, bottom; a missing attribute gives null, leaving
            // that side without a drawable.
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom);
            setSelected(selected);
            Typeface typeface = ResourcesCompat.getFont(context, fontResIds.get(textFont));
            super.setTypeface(typeface);
            ta.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
