/*
 * Implements the counter-holder operations with field updaters supplied by the caller. One updater
 * atomically decrements an int count. The other installs a Set reference only while that field is
 * still null.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import javax.annotation.CheckForNull;

/** {@link ReferenceCounterBase} implementation that uses atomic field updaters. */
public final class AtomicUpdaterHelper extends ReferenceCounterBase {
  public final AtomicReferenceFieldUpdater referenceUpdater;
  public final AtomicIntegerFieldUpdater countFieldUpdater;

  @Override
  public final int decrementCount(CounterHolder holder) {
    // Returns the value after the decrement. For example, a count of 1 becomes 0 and 0 is
    // returned.
    return this.countFieldUpdater.decrementAndGet(holder);
  }

  @Override
  public final void compareAndSwapSet(CounterHolder holder, @CheckForNull Set expect, Set update) {
    AtomicReferenceFieldUpdater fieldUpdater=this.referenceUpdater;
    // The expect argument is not read, because the swap is always from null. The loop ends when
    // the swap succeeds or once the field holds a non-null value.
    do {
      if(fieldUpdater.compareAndSet(holder,null,update)) {
         return;
      }
    } while(fieldUpdater.get(holder)==null);
  }


  public AtomicUpdaterHelper(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater,  AtomicIntegerFieldUpdater atomicIntegerFieldUpdater) {
   this.referenceUpdater=atomicReferenceFieldUpdater;
   this.countFieldUpdater=atomicIntegerFieldUpdater;
  }

}
