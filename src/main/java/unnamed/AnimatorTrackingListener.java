/*
 * Keeps two collections in step with each animator's lifecycle. On start, the animator is added to
 * host.animators. On end, it is removed from both that list and the map passed in at construction,
 * so a finished animator is left in neither.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorTrackingListener extends AnimatorListenerAdapter {

    public final ArrayMap animatorMap;

    public final AnimationHost host;

    public AnimatorTrackingListener(AnimationHost mode, ArrayMap arrayMap) {
        super();
        this.host = mode;
        this.animatorMap = arrayMap;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.animatorMap.remove(animator);
        this.host.animators.remove(animator);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        this.host.animators.add(animator);
    }
}
