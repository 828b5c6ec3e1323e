/*
 * Attribute array holding only android.R.attr.stateListAnimator.
 */
package unnamed;

public class StateListAnimatorAttrs {
    public static final int[] STATE_LIST_ANIMATOR = {android.R.attr.stateListAnimator};
}
