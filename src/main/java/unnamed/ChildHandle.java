/*
 * Links a job to a parent listener: when invoked with a cause, it hands its job to the parent's
 * onEventReceived, while isFatal lets the job decide through cancelFromChild.
 */
package unnamed;

public final class ChildHandle extends CompletionHandler implements ThrowableFilter {
    public final EventListener parentJob;

    public ChildHandle(EventListener eventListener) {
        this.parentJob = eventListener;
    }

    @Override
    public void onCancellation(Throwable cause) {
        this.parentJob.onEventReceived(getJob());
    }

    @Override
    public boolean isFatal(Throwable cause) {
        return getJob().cancelFromChild(cause);
    }

    @Override
    public Object invoke(Object cause) {
        // The cast throws for any non-Throwable argument; a null cause passes through.
        onCancellation((Throwable) cause);
        return Unit.INSTANCE;
    }
}
