/*
 * Defers a dispatch: run wraps task and callback in a new r54 and passes it to execute on the
 * dispatcher's V, rather than running task itself.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
  public final f64 dispatcher;

  public final Runnable task;

  public final g64.V callback;

  public DispatchRunnable(f64 dispatcher, Runnable task, g64.V callback) {
    this.dispatcher = dispatcher;
    this.task = task;
    this.callback = callback;
  }

  @Override
  public final void run() {
    f64 owner = dispatcher;
    Runnable runnable = task;
    g64.V listener = callback;
    owner.V.execute(new r54(runnable, listener));
  }
}
