/*
 * Thread factory that names each new thread with a prefix and a running number, using its own
 * AtomicLong value as the counter. Threads get the configured priority and are always daemon
 * threads; when nonBlocking is set they are CustomThread instances, otherwise plain Thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NumberedThreadFactory extends AtomicLong implements ThreadFactory {

    private static final long serialVersionUID = -7789753024099756196L;

    public final String namePrefix;

    public final int priority;

    public final boolean nonBlocking;

    public NumberedThreadFactory(String prefix) {
        // Defaults to normal priority and plain Thread instances.
        this(prefix, Thread.NORM_PRIORITY, false);
    }


    public NumberedThreadFactory(String prefix, int priority) {
        this(prefix, priority, false);
    }


    public NumberedThreadFactory(String prefix, int priority, boolean nonBlocking) {
        this.namePrefix = prefix;
        this.priority = priority;
        this.nonBlocking = nonBlocking;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet makes the first name prefix-1, then prefix-2, and gives concurrent calls
        // distinct numbers.
        String name = namePrefix + '-' + incrementAndGet();
        Thread t = nonBlocking ? new CustomThread(r, name) : new Thread(r, name);
        t.setPriority(priority);
        // Daemon threads do not keep the JVM running once other threads finish.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RxThreadFactory[");
        sb.append(namePrefix);
        sb.append("]");
        return sb.toString();
    }

    public static final class CustomThread extends Thread {
        public CustomThread(Runnable run, String name) {
            super(run, name);
        }
    }
}
