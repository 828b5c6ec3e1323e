/*
 * Listener for one item's change animation. When the animation ends, it detaches itself and
 * restores the item view's alpha and translation. It then reports the change as finished, removes
 * the holder from the animator's pending changes, and lets the animator check whether all of its
 * work is done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final DefaultChangeAnimator itemAnimator;
    public final ViewPropertyAnimator viewAnimator;
    public final View itemView;
    public final DefaultChangeAnimator.ChangeInfo info;

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing the listener first stops this listener from firing again if the same
        // ViewPropertyAnimator is later reused for the view.
        this.viewAnimator.setListener(null);
        // The view is reset to fully opaque and untranslated so that a recycled view shows in
        // place.
        this.itemView.setAlpha(1.0f);
        this.itemView.setTranslationX(0.0f);
        this.itemView.setTranslationY(0.0f);
        this.itemAnimator.dispatchChangeFinished(this.info.viewHolder);
        this.itemAnimator.pendingChanges.remove(this.info.viewHolder);
        // This call comes after the remove, so the pending set no longer counts this holder when
        // completion is checked.
        this.itemAnimator.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        DefaultChangeAnimator defaultChangeAnimator = this.itemAnimator;
        RecyclerView.ViewHolder holder = this.info.viewHolder;
        // Throws NullPointerException if the animator reference is null.
        Objects.requireNonNull(defaultChangeAnimator);
    }

    public ItemAnimatorListener(DefaultChangeAnimator defaultChangeAnimator, DefaultChangeAnimator.ChangeInfo changeInfo, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.itemAnimator = defaultChangeAnimator;
        this.info = changeInfo;
        this.viewAnimator = viewPropertyAnimator;
        this.itemView = view;
    }
}
