/*
 * Animator listener that moves the indicator's color index forward by four on each repeat.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ProgressAnimatorListener extends AnimatorListenerAdapter {
    public final IndicatorAnimator host;

    public ProgressAnimatorListener(IndicatorAnimator indicatorAnimator) {
        this.host = indicatorAnimator;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        IndicatorAnimator indicatorAnimator = this.host;
        // The index wraps around the color count. With 6 colors, index 4 becomes 8 % 6 = 2; with 4
        // colors, it stays the same.
        indicatorAnimator.colorIndex = (indicatorAnimator.colorIndex + 4) % indicatorAnimator.spec.indicatorColors.length;
    }
}
