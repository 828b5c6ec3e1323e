/*
 * Merges and freezes list-valued fields that are reached at a raw field offset through
 * MemoryAccess. makeImmutable puts a read-only form in place of the field's list:
 * Collections.unmodifiableList, or the result of zze for a zzku list. A zzkm list is instead left
 * to change itself. putField appends the list at the same offset in a source object, first putting
 * a growable list of enough capacity in the target field where needed. Offset must locate a List
 * field in both objects.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzkm;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.internal.measurement.zzku;
import com.google.android.gms.internal.measurement.zzmt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMerger extends FieldAccessor {

    /**
     * The class that Collections.unmodifiableList returns for a random-access list such as the
     * empty list. A field holding this class counts as already frozen, and putField copies it
     * before appending.
     */
    public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void makeImmutable(Object message, long offset) {
        List source = (List) MemoryAccess.getObject(message, offset);
        List mutableCopy;
        if (source instanceof zzku) {
            mutableCopy = ((zzku) source).zze();
        } else {
            // The list is already wrapped, so nothing is written back and it is not wrapped a
            // second time.
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(source.getClass())) {
                return;
            }
            if (source instanceof RandomAccessListMarker && source instanceof zzkm) {
                zzkm zzkmVar = (zzkm) source;
                // zzb runs in place only when zzc returns true. In either case the field keeps the
                // same list object.
                if (zzkmVar.zzc()) {
                    zzkmVar.zzb();
                    return;
                }
                return;
            }
            mutableCopy = Collections.unmodifiableList(source);
        }
        MemoryAccess.ACCESSOR.putObject(message, offset, mutableCopy);
    }

    @Override
    public final void putField(Object message, Object source, long offset) {
        List src = (List) MemoryAccess.getObject(source, offset);
        int srcSize = src.size();
        List dst = (List) MemoryAccess.getObject(message, offset);
        // An empty target gets a new list presized to the source size, and its kind follows the
        // target's kind.
        if (dst.isEmpty()) {
            if (dst instanceof zzku) {
                dst = new zzkt(srcSize);
            } else if ((dst instanceof RandomAccessListMarker && (dst instanceof zzkm))) {
                dst = ((zzkm) dst).zzd(srcSize);
            } else {
                dst = new ArrayList<>(srcSize);
            }
            MemoryAccess.ACCESSOR.putObject(message, offset, dst);
        } else {
            // An unmodifiable target is copied into an ArrayList with room for both lists, because
            // addAll on the wrapper would throw.
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(dst.getClass())) {
                List grown = new ArrayList<>(dst.size() + srcSize);
                grown.addAll(dst);
                MemoryAccess.ACCESSOR.putObject(message, offset, grown);
                dst = grown;
            } else if (dst instanceof zzmt) {
                zzkt grown = new zzkt(dst.size() + srcSize);
                // grown is still empty, so the zzmt contents are copied to its start.
                grown.addAll(grown.size(), (zzmt) dst);
                MemoryAccess.ACCESSOR.putObject(message, offset, grown);
                dst = grown;
            } else if (dst instanceof RandomAccessListMarker && (dst instanceof zzkm)) {
                zzkm zzkmVar = (zzkm) dst;
                if (!zzkmVar.zzc()) {
                    List resized = zzkmVar.zzd(dst.size() + srcSize);
                    MemoryAccess.ACCESSOR.putObject(message, offset, resized);
                    dst = resized;
                }
            }
        }
        int i = dst.size();
        int m = src.size();
        // Only a non-empty target gets the source elements. When the target was empty, the field
        // ends up referring to the source's own list, which overwrites the presized list stored
        // above. Example: a target of 2 and a source of 3 leave the target with 5, while an empty
        // target and a source of 3 leave the field pointing at the source's list.
        if (i > 0 && m > 0) {
            dst.addAll(src);
        }
        if (i > 0) {
            src = dst;
        }
        MemoryAccess.ACCESSOR.putObject(message, offset, src);
    }
}
