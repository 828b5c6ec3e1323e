/*
 * Thread factory that creates threads through the default factory and names each one with the
 * prefix followed by a counter value; for example, prefix "io-" and counter 3 give "io-3".
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedThreadFactory5 implements ThreadFactory
{
    public final AtomicLong threadCounter;
    public final String prefix;

    public NamedThreadFactory5(final String prefix, final AtomicLong threadCounter) {
        this.prefix = prefix;
        this.threadCounter = threadCounter;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        // The task is wrapped in a BackgroundRunnable whose onRun calls it, so the new thread runs
        // that wrapper rather than the raw runnable.
        final Thread thread = Executors.defaultThreadFactory().newThread(new BackgroundRunnable() {
            @Override
            public void onRun() {
                runnable.run();
            }
        });
        // getAndIncrement is atomic, so factories sharing one AtomicLong never hand out the same
        // number before it overflows.
        thread.setName(this.prefix + this.threadCounter.getAndIncrement());
        return thread;
    }
}
