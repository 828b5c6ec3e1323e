/*
 * Wraps one call to dispatcher.dispatch, using the entry's first and second values and the
 * callback, so it can run later on whichever thread executes it.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {
    public final RequestDispatcher.Entry request;
    public final RequestDispatcher dispatcher;
    public final DispatchCallback callback;

    public DispatchRunnable2(RequestDispatcher.Entry entry, RequestDispatcher requestDispatcher, DispatchCallback dispatchCallback) {
        this.request = entry;
        this.dispatcher = requestDispatcher;
        this.callback = dispatchCallback;
    }

    @Override
    public final void run() {
        this.dispatcher.dispatch(this.request.first, this.request.second, this.callback);
    }
}
