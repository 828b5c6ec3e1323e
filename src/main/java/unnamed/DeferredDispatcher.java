/*
 * Runnable that passes a stored request's first and second values to the target's handleRequest
 * when it runs, so the call can be posted for later.
 */
package unnamed;

public final class DeferredDispatcher implements Runnable {
    public final AdOwner.Request request;
    public final AdOwner target;

    public DeferredDispatcher(AdOwner.Request request, AdOwner target) {
        this.request = request;
        this.target = target;
    }

    @Override
    public final void run() {
        AdOwner.Request req = request;
        target.handleRequest(req.first, req.second);
    }
}
