/*
 * Wraps a zzii supplier, caches the first value its zza returns and hands that value back on later
 * calls. toString shows the delegate until a value is cached and the cached value after.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzii;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.CheckForNull;

public final class MemoizingSupplier implements Serializable, zzii{
    public final zzii delegate;

    @CheckForNull
    public transient Object cachedValue;
    /**
     * Transient, so a deserialized copy starts uninitialized and calls the delegate again.
     */
    public transient volatile boolean initialized;

    public MemoizingSupplier(final zzii delegate) {
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = StringUtils.newBuilder("Suppliers.memoize(");
        final Object cachedValue;
        if (this.initialized) {
            final StringBuilder sb2 = StringUtils.newBuilder("<supplier that returned ");
            sb2.append(this.cachedValue);
            sb2.append(">");
            cachedValue = sb2.toString();
        }
        else {
            cachedValue = this.delegate;
        }
        sb.append(cachedValue);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final Object zza() {
        // Double-checked: the volatile flag is read without the lock, then again inside it, so
        // only one thread calls the delegate. cachedValue is written before the flag, so a thread
        // that sees true also sees the value. If the delegate throws, the flag stays false and the
        // next call retries.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    final Object zza = this.delegate.zza();
                    this.cachedValue = zza;
                    this.initialized = true;
                    return zza;
                }
            }
        }
        return this.cachedValue;
    }
}
