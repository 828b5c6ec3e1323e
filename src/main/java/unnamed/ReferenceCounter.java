/*
 * Updates counter holders while locked on the holder itself. decrement lowers the count and
 * returns the new value read inside the lock. setIfAbsent installs set2 only when the holder has
 * no set yet and ignores its set argument.
 */
package unnamed;

import java.util.Set;

import javax.annotation.CheckForNull;

public final class ReferenceCounter extends ReferenceCounterBase {
    @Override
    public final int decrement(CounterHolder counterHolder) {
        int count;
        synchronized (counterHolder) {
            count = CounterHolder.getCount(counterHolder) - 1;
            CounterHolder.setCount(counterHolder, count);
        }
        return count;
    }
    @Override
    public final void setIfAbsent(CounterHolder counterHolder, @CheckForNull Set set, Set set2) {
        synchronized (counterHolder) {
            if (CounterHolder.getSet(counterHolder) == null) {
                CounterHolder.setSet(counterHolder, set2);
            }
        }
    }
}
