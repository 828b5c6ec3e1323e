/*
 * Fixed-size thread pool whose work queue orders waiting tasks by priority rather than by arrival.
 * submit wraps each PriorityRunnable in a comparable PriorityTask, and the queue orders those
 * tasks using compareTo.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool extends ThreadPoolExecutor {
    
    public PriorityThreadPool(int i5, ThreadFactory threadFactory) {
        // Core and maximum size are both i5 and the queue is unbounded, so the pool never grows
        // past i5 threads and extra tasks wait.
        super(i5, i5, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), threadFactory);
    }
    
    @Override
    public Future<?> submit(Runnable runnable) {
        // Any Runnable that is not a PriorityRunnable makes this cast throw ClassCastException.
        // Because the result is null, get() on the returned future yields null.
        PriorityTask task = new PriorityTask((PriorityRunnable) runnable);
        execute(task);
        return task;
    }
    
    public static final class PriorityTask extends FutureTask<PriorityRunnable> implements Comparable {
        
        public final PriorityRunnable job;
        
        public PriorityTask(PriorityRunnable job) {
            super(job, null);
            this.job = job;
        }
        
        // Higher priority first; equal priorities keep their submission order.
        @Override
        public final int compareTo(Object obj) {
            PriorityTask other = (PriorityTask) obj;
            PriorityRunnable ownJob = this.job;
            Priority ownPriority = ownJob.priority;
            PriorityRunnable otherJob = other.job;
            Priority otherPriority = otherJob.priority;
            // The larger ordinal sorts first: own ordinal 2 against other ordinal 0 gives -2. For
            // equal priorities, sequences 5 and 7 give -2, so 5 runs first.
            return ownPriority == otherPriority ? ownJob.sequence - otherJob.sequence : otherPriority.ordinal() - ownPriority.ordinal();
        }
    }
}
