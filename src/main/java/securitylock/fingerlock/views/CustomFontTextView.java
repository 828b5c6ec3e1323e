/*
 * A TextView that applies the same attributes as the matching EditText: relative compound
 * drawables, the selected state and a font picked by index from three bundled fonts. Failures are
 * printed and swallowed so inflation still succeeds.
 */
package securitylock.fingerlock.views;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;
import java.util.List;


public class CustomFontTextView extends AppCompatTextView {

    /**
     * Indexed by textFont: 0 medium (the default), 1 regular, 2 light; any other index throws
     * inside the inner try.
     */
    public List<Integer> fontResIds = Arrays.asList(
            R.font.opensans_medium,
            R.font.opensans_regular,
            R.font.opensans_light
    );

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            int textFont = ta.getInt(R.styleable.CustomFontTextView_textFont, 0);
            boolean selected = ta.getBoolean(R.styleable.CustomFontTextView_selected, false);
            Drawable drawableStart = ta.getDrawable(R.styleable.CustomFontTextView_drawableStartCompat);
            Drawable drawableEnd = ta.getDrawable(R.styleable.CustomFontTextView_drawableEndCompat);
            Drawable drawableTop = ta.getDrawable(R.styleable.CustomFontTextView_drawableTopCompat);
            Drawable drawableBottom = ta.getDrawable(R.styleable.CustomFontTextView_drawableBottomCompat);
            // Drawables are passed as start, top, end, bottom; absent attributes are null and
            // leave that side empty.
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom);
            setSelected(selected);
            // The finally recycles the TypedArray even when the font lookup or setTypeface throws;
            // that exception then reaches the outer catch, leaving the inherited typeface.
            try {
                Typeface typeface = ResourcesCompat.getFont(context, fontResIds.get(textFont));
                super.setTypeface(typeface);
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
