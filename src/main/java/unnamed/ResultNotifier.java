/*
 * Holds a result, a listener and an error. When run, it passes the result's first and second
 * values, together with the error, to the listener's onResult.
 */
package unnamed;

public final class ResultNotifier implements Runnable {
    public final AdOwner.Result result;
    public final AdOwner listener;
    public final Exception error;

    @Override
    public final void run() {
        AdOwner.Result result = this.result;
        listener.onResult(result.first, result.second, this.error);
    }

    public ResultNotifier(AdOwner.Result code, AdOwner listener, Exception exception) {
        this.result = code;
        this.listener = listener;
        this.error = exception;
    }
}
