/*
 * Wraps a task so that it runs after setting the current thread to priority 0, the default level.
 * The thread keeps that priority afterwards.
 */
package unnamed;

public final class PriorityRunnable
  implements Runnable
{
  public final Runnable delegate;
  
  public PriorityRunnable(Runnable delegate)
  {
    this.delegate = delegate;
  }
  
  @Override
  public final void run()
  {
    android.os.Process.setThreadPriority(0);
    delegate.run();
  }
}
