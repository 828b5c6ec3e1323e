/*
 * A text view that writes its own ValueAnimator's current value as text on every frame, over a
 * duration of one second. No start or end values are set here. A ScanAnimatorListener follows the
 * animator's lifecycle, and detaching the view from its window cancels the animation.
 */
package app.dravinia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ScanAnimatorListener;

public class AnimationTextViewScan extends AppCompatTextView {
    public ValueAnimator animator;
    public boolean isRunning = false;
    public Listener listener;


    public AnimationTextViewScan(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        animator = new ValueAnimator();
        animator.addUpdateListener(this::updateText);
        animator.addListener(new ScanAnimatorListener(this));
        animator.setDuration(1000);
    }

    public void updateText(ValueAnimator animator) {
        if (listener != null) {
            animator.getAnimatedValue();
        }
        // String.valueOf converts the animated value to text. For example, an Integer 42 is shown
        // as "42".
        String value = String.valueOf(animator.getAnimatedValue());
        if (TextUtils.isEmpty(null)) {
            super.setText(value);
        } else {
            super.setText(String.format(null, new Object[]{value}));
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops further frames from updating a view that is no longer on
        // screen.
        if (animator != null) {
            animator.cancel();
        }
    }

    public abstract static class Listener {
    }
}
