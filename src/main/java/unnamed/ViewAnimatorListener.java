/*
 * End listener for a RecyclerView item animation. It detaches itself, restores full opacity,
 * reports the holder as finished, removes it from the running set and lets the item animator check
 * whether all work is done. finishIfDone runs last, so it sees this holder already removed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class ViewAnimatorListener extends AnimatorListenerAdapter {

    public final DefaultChangeAnimator itemAnimator;
    public final RecyclerView.lpt6 holder;
    public final ViewPropertyAnimator animator;
    public final View view;

    @Override
    public void onAnimationEnd(Animator endedAnimator) {
        // A ViewPropertyAnimator keeps its listener for later animations on the same view, so
        // clearing it stops this listener from firing again.
        animator.setListener(null);
        // Restores full opacity, so a recycled view is not left partly faded.
        view.setAlpha(1.0f);
        itemAnimator.finishAnimation(holder);
        itemAnimator.runningHolders.remove(holder);
        itemAnimator.finishIfDone();
    }

    @Override
    public void onAnimationStart(Animator startedAnimator) {
        // Only checks that the item animator is non-null; starting needs no other work.
        Objects.requireNonNull(itemAnimator);
    }

    public ViewAnimatorListener(DefaultChangeAnimator itemAnimator, RecyclerView.lpt6 holder, ViewPropertyAnimator animator, View view) {
        this.itemAnimator = itemAnimator;
        this.holder = holder;
        this.animator = animator;
        this.view = view;
    }
}
