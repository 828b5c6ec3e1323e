/*
 * Runs when an item animation ends. It first removes the view and its animator from the owner's
 * pending and active collections, then notifies the owner's callback according to the animator's
 * step. Because the removal comes first, the callback already sees the updated collections. A step
 * other than 1 or 2, or a missing callback, leaves only the removal.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import java.util.Objects;

public final class AnimationEndRunnable implements Runnable {

    public final ItemAnimatorListener listener;
    public final Animator animator;
    public final View view;

    @Override
    public final void run() {
        ItemAnimatorListener animatorListener = listener;
        Animator endedAnimator = animator;
        View animatedView = view;
        Objects.requireNonNull(animatorListener);
        // The cast assumes every animator handed in is a ShardAnimator; any other type throws
        // ClassCastException before anything is removed.
        ShardAnimator shardAnimator = (ShardAnimator) endedAnimator;
        animatorListener.owner.pendingViews.remove(animatedView);
        animatorListener.owner.activeAnimators.remove(shardAnimator);
        switch (shardAnimator.step) {
            case 1: {
                AnimationCallback callback = animatorListener.owner.callback;
                if (callback != null) {
                    callback.onStepOneEnd(animatedView);
                }
                break;
            }
            case 2: {
                AnimationCallback callback = animatorListener.owner.callback;
                if (callback != null) {
                    callback.onStepTwoEnd(animatedView);
                }
                break;
            }
        }
    }

    public AnimationEndRunnable(ItemAnimatorListener listener, Animator animator, View view) {
        this.listener = listener;
        this.animator = animator;
        this.view = view;
    }
}
