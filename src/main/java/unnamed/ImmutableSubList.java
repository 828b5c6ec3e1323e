/*
 * View of a window inside another zzu list: indexes are checked against length, shifted by offset
 * and read from the parent, so no elements are copied.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;

import javax.annotation.CheckForNull;

public final class ImmutableSubList extends zzu {
    public final zzu parent;
    public final transient int offset, length;

    public ImmutableSubList(zzu parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int I() {
        return parent.I()+offset;
    }

    @Override
    public final int V() {
        return parent.I() + offset + length;
    }

    @Override
    public final Object get(int index) {
        zzm.zza(index, length, "index");
        return parent.get(index+offset);
    }

    @Override
    public final zzu subList(int fromIndex, int toIndex) {
        zzm.zzc(fromIndex, toIndex, length);
        // Nested sublists are taken straight from the parent with shifted bounds, so a sublist of
        // this view does not wrap this view.
        return parent.subList(fromIndex+offset, toIndex+offset);
    }


    @CheckForNull
    @Override
    public final Object[] Z() {
        return parent.Z();
    }

    @Override
    public final int size() {
        return length;
    }
}
