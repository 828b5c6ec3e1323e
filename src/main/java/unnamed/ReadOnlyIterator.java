/*
 * Base iterator over zzgqp whose next returns the subclass's zza result and whose remove always
 * throws.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgqp;

public abstract class ReadOnlyIterator implements zzgqp {
    @Override
    public final Object next() {
        return zza();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
