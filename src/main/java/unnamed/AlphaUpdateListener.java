/*
 * Pushes each animation frame's value onto the owner's target view as its alpha, so the animator
 * drives a fade.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * 애니메이션 값을 뷰의 투명도에 반영하는 리스너
 */
public class AlphaUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    public final FadeController owner;

    public AlphaUpdateListener(FadeController cr3Var) {
        this.owner = cr3Var;
    }

    // 애니메이션 업데이트마다 투명도 변경
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast fails.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        this.owner.targetView.setAlpha(floatValue);
    }
}
