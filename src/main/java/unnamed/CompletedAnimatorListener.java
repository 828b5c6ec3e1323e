package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.dravinia.view.CompletedView;

/**
 * Tells the completed view's listener, if any, once its animation has played to the end.
 */
public class CompletedAnimatorListener extends AnimatorListenerAdapter {
    public final CompletedView view;

    public CompletedAnimatorListener(CompletedView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.listener != null) {
            view.listener.onCompleted();
        }
    }
}
