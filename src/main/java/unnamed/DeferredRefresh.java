/*
 * Runnable that calls refresh(false) on its RefreshController when it runs.
 */
package unnamed;

public final class DeferredRefresh implements Runnable{
    public final RefreshController target;

    @Override
    public final void run() {
        target.refresh(false);
    }

    public DeferredRefresh(RefreshController target) {
        this.target = target;
    }
}
