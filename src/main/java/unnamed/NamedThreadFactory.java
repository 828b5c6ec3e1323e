/*
 * Creates threads named "AdWorker(<name>) #n", where n starts at 1 and rises by one for each
 * thread. The AtomicInteger keeps numbers unique when several threads request threads at once.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    
    public final String name;
    
    public final AtomicInteger threadCounter;
    
    public NamedThreadFactory(String str) {
        this.name = str;
        this.threadCounter = new AtomicInteger(1);
    }
    
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AdWorker(" + this.name + ") #" + this.threadCounter.getAndIncrement());
    }
}
