package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.lang.ref.WeakReference;

import securitylock.fingerlock.views.RotationLoading;

/**
 * Once a row's loader has shrunk away, it stops turning; the row may be gone by then, so it is
 * held weakly.
 */
public final class WeakAnimatorListenerAdapter extends AnimatorListenerAdapter {
    public final WeakReference<RotationLoading> loadingView;

    public WeakAnimatorListenerAdapter(RotationLoading loadingView) {
        this.loadingView = new WeakReference<>(loadingView);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        RotationLoading view = loadingView.get();
        if (view != null) {
            view.rotating = false;
        }
    }
}
