/*
 * Abstract dispatcher that posts runnables to disk I/O or background work and reports the main
 * thread.
 */
package unnamed;

public abstract class TaskDispatcher {
    public abstract void postToDiskIO(final Runnable runnable);

    public abstract void postToBackground(final Runnable runnable);

    public abstract boolean isMainThread();
}
