/*
 * Works out a change animation's start and end positions from the pre- and post-layout info. A
 * change within one holder goes to animateChangeImpl, and a change between two holders is staged
 * as a cross-fade. The class casts itself to FadingItemAnimator for resetAnimation, pendingChanges
 * and ChangeInfo, so every subclass must be that type.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseChangeAnimator extends RecyclerView.ItemAnimator {
    public boolean supportsChangeAnimations = true;

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        int toLeft;
        int toTop;
        // An ignored holder keeps its pre-layout position as the target, so no movement is
        // computed for it.
        if (newHolder.shouldIgnore()) {
            toLeft = preInfo.left;
            toTop = preInfo.top;
        } else {
            toLeft = postInfo.left;
            toTop = postInfo.top;
        }
        FadingItemAnimator animator = (FadingItemAnimator) this;
        boolean started;
        if (oldHolder == newHolder) {
            started = animator.animateChangeImpl(oldHolder, fromLeft, fromTop, toLeft, toTop);
        } else {
            // Cross-fade: the new view starts at the old view's place, fully transparent
            float translationX = oldHolder.itemView.getTranslationX();
            float translationY = oldHolder.itemView.getTranslationY();
            float alpha = oldHolder.itemView.getAlpha();
            animator.resetAnimation(oldHolder);
            oldHolder.itemView.setTranslationX(translationX);
            oldHolder.itemView.setTranslationY(translationY);
            oldHolder.itemView.setAlpha(alpha);
            animator.resetAnimation(newHolder);
            // Example: fromTop 100, toTop 300 and old translationY 0 give -200, which draws the
            // new view over the old one; the int cast drops any fraction.
            newHolder.itemView.setTranslationX(-(int) (toLeft - fromLeft - translationX));
            newHolder.itemView.setTranslationY(-(int) (toTop - fromTop - translationY));
            newHolder.itemView.setAlpha(0.0F);
            animator.pendingChanges.add(new FadingItemAnimator.ChangeInfo(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop));
            // True means a ChangeInfo was queued and still has to be run from pendingChanges.
            started = true;
        }
        return started;
    }

    public abstract boolean animateChangeImpl(RecyclerView.ViewHolder viewHolder, int fromX, int fromY, int toX, int toY);
}
