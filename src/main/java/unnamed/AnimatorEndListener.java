/*
 * Animator listener that tells its AnimationHost an animation ended, then detaches itself from
 * that animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束回调
 */
public class AnimatorEndListener extends AnimatorListenerAdapter {
    
    public final AnimationHost callback;
    
    public AnimatorEndListener(final AnimationHost callback) {
        this.callback = callback;
    }
    
    /**
     * 动画结束回调
     * @param animation 动画处理对象
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        this.callback.onAnimationEnded();
        // Removing itself after the callback means a reused animator will not notify this host
        // again on its next run.
        animation.removeListener(this);
    }
    
}
