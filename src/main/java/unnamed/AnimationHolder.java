/*
 * Wraps either a view Animation or an Animator. Each constructor sets exactly one of the two
 * fields and leaves the other null, so callers test for null to learn which kind is held.
 */
package unnamed;

import android.animation.Animator;
import android.view.animation.Animation;

public class AnimationHolder {
    public final Animation animation;
    public final Animator animator;

    public AnimationHolder(Animation animation) {
        this.animation = animation;
        this.animator = null;
    }

    public AnimationHolder(Animator animator) {
        this.animation = null;
        this.animator = animator;
    }
}
