/*
 * Thread factory that gives every thread it makes one fixed name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory4 implements ThreadFactory {
    public final String threadName;

    @Override
    public final Thread newThread(Runnable runnable) {
        String name = threadName;
        // The new Thread takes its daemon status and priority from the thread that calls this
        // method.
        return new Thread(runnable, name);
    }

    public NamedThreadFactory4(String threadName) {
        this.threadName = threadName;
    }
}
