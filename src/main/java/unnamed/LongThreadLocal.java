/*
 * A per-thread Long that starts at zero on each thread's first get.
 */
package unnamed;

public final class LongThreadLocal
  extends ThreadLocal
{
  @Override
  public final Object initialValue()
  {
    return Long.valueOf(0L);
  }
}
