/*
 * A text view that starts selected and always reports itself focused, the states TextView checks
 * before running marquee scrolling, so a marquee ellipsize setting scrolls without real focus.
 */
package topapp.applockfinger.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
        this.setSelected(true);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setSelected(true);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
