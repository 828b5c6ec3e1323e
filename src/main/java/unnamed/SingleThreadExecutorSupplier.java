/*
 * Provider whose get builds a new single-thread ExecutorService on every call, wrapped in
 * ExecutorWrapper. Holder creates its one shared supplier when Holder is first accessed.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutorSupplier implements Provider {
  @Override
  public Object get() {
    ExecutorService executorService;
    executorService = Executors.newSingleThreadExecutor();
    return new ExecutorWrapper(executorService);
  }

  public static final class Holder {
    public static final SingleThreadExecutorSupplier INSTANCE = new SingleThreadExecutorSupplier();
  }
}
