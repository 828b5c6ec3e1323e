/*
 * AbstractFunction variant whose isSwipeable always reports false.
 */
package unnamed;

public class NonSwipeableAnimation extends AbstractFunction {
    @Override
    public boolean isSwipeable() {
        return false;
    }
}
