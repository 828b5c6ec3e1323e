/*
 * Runnable that starts the translation animations for one batch of pending RecyclerView item
 * moves. It then empties the batch and removes it from the animator's list of move batches.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PendingMoveRunnable implements Runnable {

    public final DefaultChangeAnimator animator;
    public final ArrayList moves;

    public PendingMoveRunnable(DefaultChangeAnimator animator, ArrayList moves) {
        this.animator = animator;
        this.moves = moves;
    }

    @Override
    public void run() {
        // Animate each pending move back to its final position.
        for (DefaultChangeAnimator.MoveInfo moveInfo : (ArrayList<DefaultChangeAnimator.MoveInfo>) moves) {
            RecyclerView.ViewHolder holder = moveInfo.holder;
            View itemView = holder.itemView;
            // Deltas only decide which axes animate back to zero translation, and they are also
            // passed to the listener. For example a move from (0,40) to (0,10) gives deltaY = -30
            // and deltaX = 0, so only translationY animates.
            int deltaX = moveInfo.toX - moveInfo.fromX;
            int deltaY = moveInfo.toY - moveInfo.fromY;
            if (deltaX != 0) {
                itemView.animate().translationX(0.0F);
            }
            if (deltaY != 0) {
                itemView.animate().translationY(0.0F);
            }
            ViewPropertyAnimator viewAnimator = itemView.animate();
            // The holder joins moveAnimations before its animation is started.
            animator.moveAnimations.add(holder);
            viewAnimator.setDuration(animator.moveDuration)
                    .setListener(new MoveAnimationListener(animator, holder, deltaX, itemView, deltaY, viewAnimator))
                    .start();
        }
        // The batch is cleared and removed only after every move has started, so it is not
        // processed a second time.
        moves.clear();
        animator.movesList.remove(moves);
    }

}
