/*
 * Thread factory that names each new thread from the "AdWorker(NG) #" prefix and a counter
 * starting at 1. The counter is read and bumped atomically, so concurrent calls get distinct
 * numbers.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdWorkerThreadFactory implements ThreadFactory {
    public final AtomicInteger count = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, StringUtils.concatInt("AdWorker(NG) #", this.count.getAndIncrement()));
    }
}
