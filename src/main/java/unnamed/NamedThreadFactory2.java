/*
 * Creates threads named "AdWorker(prefix) #n", where n starts at 1 and rises by one per thread.
 * getAndIncrement keeps the numbers distinct under concurrent calls, so prefix "io" gives
 * "AdWorker(io) #1", then "#2".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final String namePrefix;
    public final AtomicInteger threadCounter;

    public NamedThreadFactory2(final String namePrefix) {
        this.namePrefix = namePrefix;
        this.threadCounter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        final String name = this.namePrefix;
        final int value = this.threadCounter.getAndIncrement();
        final StringBuilder sb = new StringBuilder();
        sb.append("AdWorker(");
        sb.append(name);
        sb.append(") #");
        sb.append(value);
        return new Thread(runnable, sb.toString());
    }
}
