/*
 * Runs queued tasks on at most one thread, which ends after 30 idle units of the given TimeUnit.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BoundedThreadPoolExecutor extends ThreadPoolExecutor {
  public BoundedThreadPoolExecutor(TimeUnit unit, BlockingQueue queue) {
    super(0, 1, 30L, unit, queue);
  }
}
