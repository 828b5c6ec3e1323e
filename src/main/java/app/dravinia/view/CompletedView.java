/*
 * A frame layout that inflates a Lottie animation view into itself. As soon as it is constructed,
 * it grows and fades that view in from 0.4 to full scale and opacity over 500 ms. ButterKnife
 * fills ivAnimation, which the animator listener and the property animator both depend on.
 * OnCompletedListener defines the completion callback that the listener field holds.
 */
package app.dravinia.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.pinpatternlock.applock.fingerprintunlock.R;

import unnamed.CompletedAnimatorListener;

public abstract class CompletedView extends FrameLayout {
    public static final int NONE;
    @BindView(R.id.iv_animation)
    public LottieAnimationView ivAnimation;
    public OnCompletedListener listener;

    static {
        NONE = 0;
    }

    public CompletedView(Context context) {
        super(context);
        // Inflating with this as root attaches the layout to the view. Binding must happen first,
        // because ivAnimation is null until ButterKnife fills it.
        ButterKnife.bind(this, inflate(getContext(), R.layout.id, this));

        ivAnimation.addAnimatorListener(new CompletedAnimatorListener(this));
        // The same array drives both the scaleX and scaleY holders, so the two axes stay equal
        // throughout the animation.
        float[] floats = {0.4f, 1.0f};
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivAnimation,
                PropertyValuesHolder.ofFloat("scaleX", floats),
                PropertyValuesHolder.ofFloat("scaleY", floats),
                PropertyValuesHolder.ofFloat("alpha", 0.4f, 1.0f));
        animator.setDuration(500);
        animator.start();
    }

    public interface OnCompletedListener {
        void onCompleted();
    }
}
