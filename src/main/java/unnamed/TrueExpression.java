/*
 * A PendingState that is always active and returns itself as its nodes; toString defers to the
 * NonSwipeableAnimation superclass.
 */
package unnamed;

public final class TrueExpression extends NonSwipeableAnimation implements PendingState {
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public TrueExpression getNodes() {
        return this;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
