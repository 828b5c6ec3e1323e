/*
 * Thread factory whose threads set their own priority to 10 before running the task. Android
 * priorities are nice values, where larger means lower. A failure to set the priority is ignored,
 * so the task still runs.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    public PriorityThreadFactory(int i) {}

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Objects.requireNonNull(PriorityThreadFactory.this);
                    // setThreadPriority with one argument applies to the calling thread, so it has
                    // to run inside the new thread.
                    android.os.Process.setThreadPriority(10);
                } catch (Throwable unused) {}
                runnable.run();
            }
        });
    }
}
