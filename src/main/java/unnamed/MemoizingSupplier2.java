/*
 * Wraps a zzii supplier so that its zza() runs at most once and the result is cached for all later
 * calls. The volatile initialized flag is read without a lock first, and the lock is taken only
 * until the first value exists. Because value is written before the volatile flag is set, a thread
 * that sees initialized true also sees value. After the first call the delegate is dropped, and
 * toString shows the cached value instead.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzii;

import java.util.Objects;

import javax.annotation.CheckForNull;

public final class MemoizingSupplier2 implements zzii {
    @CheckForNull
    public volatile zzii delegate;
    public volatile boolean initialized;
    @CheckForNull
    public Object value; // "value" != null implies "initialized" or initialization is
    // in progress

    public MemoizingSupplier2(zzii delegate) {
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final Object zza() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                // The second check under the lock stops two threads that both saw false from each
                // calling the delegate.
                if (!initialized) {
                    zzii delegate = this.delegate;
                    // Acts as a null check on the delegate before it is called.
                    delegate.getClass();
                    Object object = delegate.zza();
                    this.value = object;
                    initialized = true;
                    // Clearing the delegate releases it for collection, and a null delegate is how
                    // toString knows a value has been computed.
                    this.delegate = null;
                    return object;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        Object delegate = this.delegate;
        StringBuilder sb = LogStrings.newBuilder("Suppliers.memoize(");
        if (delegate == null) {
            delegate = LogStrings.newBuilder("<supplier that returned ")
                    .append(value).append(">").toString();
        }
        sb.append(delegate);
        sb.append(")");
        return sb.toString();
    }
}
