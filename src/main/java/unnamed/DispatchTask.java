/*
 * Defers a call to owner.dispatch with the pending entry's first and second values, which are read
 * when the task runs rather than when it is built.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final AdOwner.Pending pending;
    public final AdOwner owner;

    public DispatchTask(AdOwner.Pending pending, AdOwner owner) {
        this.pending = pending;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdOwner.Pending pending = this.pending;
        owner.dispatch(pending.first, pending.second);
    }
}
