/*
 * Runnable that passes the stored request's first and second values to owner.process when it runs.
 */
package unnamed;

public final class PrintTask implements Runnable{
    public final AdOwner owner;
    public final AdOwner.Request request;

    @Override
    public final void run() {
        final AdOwner.Request request = this.request;
        owner.process(request.first, request.second);
    }

    public PrintTask(AdOwner.Request request, AdOwner owner) {
        this.request = request;
        this.owner = owner;
    }
}
