/*
 * Holds two zzfdp values, both set once in the constructor and then never changed.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfdp;

public final class ObjectPair {
    public final zzfdp first;
    public final zzfdp second;

    public ObjectPair(zzfdp firstValue, zzfdp secondValue) {
        this.first = firstValue;
        this.second = secondValue;
    }
}
