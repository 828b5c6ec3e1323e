/*
 * Ends the held animator when the cancel signal fires, so the animation jumps straight to its end
 * state.
 */
package unnamed;

import android.animation.Animator;

public class AnimatorCancelCallback implements CancelSignal.CancelListener {
    public final Animator animator;

    public AnimatorCancelCallback(AnimatorHost host, Animator animator) {
        this.animator = animator;
    }

    @Override
    public void onCancel() {
        animator.end();
    }
}
