/*
 * Creates threads that all carry one fixed name and run at the highest priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory3 implements ThreadFactory {
    public NamedThreadFactory3(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, threadName);
        // 10 is Thread.MAX_PRIORITY.
        thread.setPriority(10);
        return thread;
    }

    public final String threadName;
}
