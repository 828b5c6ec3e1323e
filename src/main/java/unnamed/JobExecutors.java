/*
 * Holds process-wide settings for job execution: a cached thread pool, a retry policy, a timeout
 * of 3000 ms, the executor currently in use and an enabled flag for each JobRequestType. The
 * mutable settings are volatile static fields, so a change made on one thread becomes visible to
 * the others.
 */
package unnamed;

import java.util.EnumMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class JobExecutors {

    public static final ExecutorService defaultExecutor = Executors.newCachedThreadPool(
            new ThreadFactory() {
                public final AtomicInteger threadCounter = new AtomicInteger();

                @Override
                public Thread newThread(Runnable runnable) {
                    // Threads are numbered from 1 upward, as AndroidJob-1, AndroidJob-2 and so on.
                    // A new Thread inherits daemon status and priority from the thread that
                    // creates it, so both are reset here to non-daemon and normal priority.
                    Thread thread = new Thread(runnable, "AndroidJob-" + threadCounter.incrementAndGet());
                    if (thread.isDaemon()) {
                        thread.setDaemon(false);
                    }
                    if (thread.getPriority() != Thread.NORM_PRIORITY) {
                        thread.setPriority(Thread.NORM_PRIORITY);
                    }
                    return thread;
                }
            });

    public static volatile RetryPolicy requestPolicy = RetryPolicy.DEFAULT;
    public static volatile long defaultTimeoutMillis = 3000L;
    public static volatile ExecutorService activeExecutor = defaultExecutor;
    /**
     * Every type starts out enabled. If an entry is ever removed, get returns null and unboxing it
     * in isEnabled throws a NullPointerException.
     */
    public static final EnumMap<JobRequestType, Boolean> jobEnabled = new EnumMap<>(JobRequestType.class);

    static {
        for (JobRequestType jobType : JobRequestType.values()) {
            jobEnabled.put(jobType, true);
        }
    }

    public static boolean isEnabled(JobRequestType jobType) {
        return jobEnabled.get(jobType);
    }
}
