/*
 * Presents part of an Object array as an indexed list by extending zzu, reporting length as its
 * size and refusing to return null elements.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;

public final class ArraySlice extends zzu {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ArraySlice(Object[] elements, int offset, int length) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        zzm.zza(index, length, "index");
        // The slot read is offset plus twice the index: with offset 3, index 2 reads elements[7].
        Object element = elements[index + index + offset];
        // A null slot throws NullPointerException instead of being returned.
        if (element == null) {
            throw new NullPointerException();
        }
        return element;
    }

    @Override
    public final int size() {
        return length;
    }
}
