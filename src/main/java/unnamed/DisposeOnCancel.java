/*
 * Cancellation handler that disposes the Disposable it holds.
 */
package unnamed;

public final class DisposeOnCancel extends AbstractProxy {
    public final Disposable handle;

    public DisposeOnCancel(Disposable handle) {
        super();
        this.handle = handle;
    }

    @Override
    public void onCancel(Throwable cause) {
        this.handle.dispose();
    }

    @Override
    public Object invoke(Object cause) {
        // The argument is cast to Throwable, so a value of any other type throws
        // ClassCastException; the call always returns Unit.INSTANCE.
        this.onCancel((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return "DisposeOnCancel[" + this.handle + ']';
    }
}
