/*
 * Listener for one holder's ViewPropertyAnimator in a DefaultChangeAnimator. A cancel restores the
 * view to full opacity. The end detaches this listener, reports the holder finished, removes it
 * from runningAnimations and then calls dispatchFinishedWhenDone.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Restores the view on cancel and reports the holder's finished animation on end.
 */
public class RemoveAnimatorListener extends AnimatorListenerAdapter {

    public final DefaultChangeAnimator adapter;

    public final RecyclerView.lpt6 holder;

    public final View view;

    public final ViewPropertyAnimator animator;

    public RemoveAnimatorListener(DefaultChangeAnimator adapter, RecyclerView.lpt6 holder, View view, ViewPropertyAnimator animator) {
        super();
		this.adapter = adapter;
        this.holder = holder;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Objects.requireNonNull(adapter);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android's Animator calls onAnimationEnd after a cancel as well, so the bookkeeping
        // happens there and only alpha is restored here.
        view.setAlpha(1);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Detaching first keeps a later animation on the same view's ViewPropertyAnimator from
        // calling back into this listener.
        animator.setListener(null);
        adapter.dispatchAnimationFinished(holder);
        adapter.runningAnimations.remove(holder);
        adapter.dispatchFinishedWhenDone();
    }

}
