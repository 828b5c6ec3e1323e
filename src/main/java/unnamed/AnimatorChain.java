/*
 * Builds and runs a group of view animations. create makes a new chain and returns a builder that
 * is its first child, and builders collect animators. start on the root chain merges every child's
 * animators into one AnimatorSet that plays them all together.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AnimatorChain {
    public List<AnimationBuilder> children = new ArrayList<>();
    public ChainHolder holder;
    public AnimatorSet animatorSet;
    /**
     * Set on the whole AnimatorSet in start, which overrides each animator's own duration
     * (milliseconds).
     */
    public long duration = 3000L;
    public AnimatorChain parent = null;
    /**
     * Passed to each ValueAnimator; 1 equals ValueAnimator.RESTART.
     */
    public int repeatMode = 1;

    public static AnimationBuilder create(View... view) {
        AnimatorChain animatorChain = new AnimatorChain();
        AnimationBuilder animatorChild = new AnimationBuilder(animatorChain, view);
        animatorChain.children.add(animatorChild);
        return animatorChild;
    }

    public void start() {
        if (parent != null) {
            // A chain with a parent hands start up to the root, so only the root builds and runs
            // the set.
            parent.start();
        } else {
            List<Animator> animatorList = new ArrayList<>();
            for (AnimationBuilder child : children) {
                animatorList.addAll(child.animators);
            }
            for (AnimationBuilder child : children) {
                Objects.requireNonNull(child);
            }
            for (Animator animator : animatorList) {
                if (animator instanceof ValueAnimator) {
                    ValueAnimator valueAnimator = (ValueAnimator) animator;
                    valueAnimator.setRepeatCount(0);
                    valueAnimator.setRepeatMode(this.repeatMode);
                }
            }
            AnimatorSet newSet = new AnimatorSet();
            newSet.playTogether(animatorList);
            newSet.setDuration(duration);
            newSet.setStartDelay(0);
            newSet.addListener(new AnimatorChainListener(this));
            // Kept so the running set can be reached later; each call to start replaces it with a
            // new set.
            animatorSet = newSet;
            animatorSet.start();
        }
    }
}
