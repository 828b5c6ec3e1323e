/*
 * A disposable that holds a Runnable. Its text form shows the disposed state and the value get()
 * currently returns.
 */
package unnamed;

public final class RunnableDisposable
  extends AtomicDisposable<Runnable>
{
  private static final long serialVersionUID = -8219729196779211169L;
  
  public RunnableDisposable(Runnable runnable)
  {
    super(runnable);
  }
  
  @Override
  public String toString()
  {
    return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
  }
}
