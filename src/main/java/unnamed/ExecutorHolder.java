/*
 * Builds the executors used by callers: a CPU pool and a two-thread I/O pool that share one
 * PriorityThreadFactory, plus an executor for the main thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public class ExecutorHolder implements ExecutorProvider {

    /**
     * Twice the processor count plus one, so 4 processors give 9 threads.
     */
    public static final int CPU_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2 + 1;

    public final PriorityThreadPool cpuPool;
    public final PriorityThreadPool ioExecutor;
    public final Executor mainExecutor;

    public ExecutorHolder() {
        // 创建两个线程池共用的线程工厂
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(10);

        // 线程数为CPU核心数的两倍加1
        cpuPool = new PriorityThreadPool(CPU_POOL_SIZE, priorityThreadFactory);

        // 固定2个线程
        ioExecutor = new PriorityThreadPool(2, priorityThreadFactory);

        mainExecutor = new MainThreadExecutor();
    }
    
}
