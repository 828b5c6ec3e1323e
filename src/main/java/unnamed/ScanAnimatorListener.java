package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.dravinia.view.AnimationTextViewScan;

/**
 * Keeps AnimationTextViewScan.isRunning in step with its counting animator.
 */
public class ScanAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationTextViewScan view;

    public ScanAnimatorListener(AnimationTextViewScan view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.isRunning = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.isRunning = false;
    }
}
