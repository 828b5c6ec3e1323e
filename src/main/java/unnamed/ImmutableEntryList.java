/*
 * Presents the entries of an ImmutableMapEntrySet as an indexed list. The entries are stored in a
 * flat array in which each key is followed by its value, and every get builds a fresh immutable
 * Map.Entry from one pair.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;

import java.util.AbstractMap;

public final class ImmutableEntryList extends zzu {
    public final ImmutableMapEntrySet entrySet;

    public ImmutableEntryList(ImmutableMapEntrySet immutableEntrySet) {
        this.entrySet = immutableEntrySet;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against entryCount through zzm.zza before any array access.
        zzm.zza(i, this.entrySet.entryCount, "index");
        ImmutableMapEntrySet immutableEntrySet = this.entrySet;
        // Keys and values are stored alternately.
        int i2 = i + i;
        // For index 2, the key is read from entries[4] and the value from entries[5].
        Object obj = immutableEntrySet.entries[i2];
        // getClass() throws NullPointerException if the slot is null, so a null key or value never
        // reaches the entry.
        obj.getClass();
        Object obj2 = immutableEntrySet.entries[i2 + 1];
        obj2.getClass();
        return new AbstractMap.SimpleImmutableEntry<>(obj, obj2);
    }

    @Override
    public final int size() {
        return this.entrySet.entryCount;
    }
}
