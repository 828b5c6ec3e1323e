/*
 * A read-only entry-set view over a zzx map, backed by an entry array and a count. Size comes from
 * the stored count, membership asks the map itself, and iteration and array copying go through
 * zzf().
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzah;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzx;
import com.google.android.gms.internal.play_billing.zzy;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class ImmutableMapEntrySet extends zzy {
    public final transient Object[] entries;
    public final transient int entryCount;
    public final transient zzx map;

    public ImmutableMapEntrySet(zzx map, Object[] objArr, int i) {
        this.map = map;
        this.entries = objArr;
        this.entryCount = i;
    }

    @Override
    public final int Code(Object[] objArr, int i) 
    {
        return zzf().Code(objArr, i);
    }

    @Override
    public final zzu C() {
        return new ImmutableEntryList(this);
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) 
    {
        // Only a Map.Entry whose non-null value equals the map's value for its key counts as
        // contained, so an entry with a null value never matches.
        if (obj instanceof Map.Entry) 
        {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value != null && value.equals(this.map.get(key)))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() 
    {
        // iterator and zzd_3 both start a list iterator at index 0.
        return zzf().listIterator(0);
    }

    @Override
    public final zzah zzd_3() {
        return zzf().listIterator(0);
    }

    @Override
    public final int size() 
    {
        return this.entryCount;
    }
}
