/*
 * Tracks layout info per ViewHolder in infos. Each InfoRecord holds a flag mask, where 1 means
 * pending, 4 means pre info is stored and 8 means post info is stored, plus the two info objects.
 * Setters create a record on first use. popInfo hands back one info and clears its bit, and once
 * neither 4 nor 8 remains it removes the record and returns it to a shared pool of up to 20
 * records. removeViewHolder also removes the holder from childHolderPool, a sparse array of
 * holders keyed by long.
 */
package unnamed;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

public class ViewInfoStore {
    public final ArrayMap2<RecyclerView.ViewHolder, ViewInfoStore.InfoRecord> infos = new ArrayMap2<>();
    /**
     * removeViewHolder marks a matching entry as DELETED in place rather than removing it.
     */
    public final LongSparseArray<RecyclerView.ViewHolder> childHolderPool = new LongSparseArray<>(10);

    /** Takes the info selected by {@code flag} (4 = pre, 8 = post) and drops the record once both are gone. */
    public final RecyclerView.con.I popInfo(RecyclerView.ViewHolder viewHolder, int flag) {
        int index = this.infos.indexOfKey(viewHolder);
        if (index < 0) {
            return null;
        }
        ViewInfoStore.InfoRecord record = this.infos.valueAt(index);
        RecyclerView.con.I info = null;
        // A missing record, or one without the requested bit, yields null and leaves the record
        // unchanged.
        if (record != null && (record.flags & flag) != 0) {
            // Only the requested bit is cleared, so a record with both 4 and 8 keeps the other
            // info.
            record.flags = ~flag & record.flags;
            if (flag == 4) {
                info = record.preInfo;
            } else if (flag == 8) {
                info = record.postInfo;
            } else {
                throw new IllegalArgumentException("Must provide flag PRE or POST");
            }

            // 12 is 4 | 8, so the pending bit alone does not keep a record. Example: flags 13, pop
            // 4 gives 9 and the record is kept; pop 8 then gives 1 and the record is removed.
            if ((record.flags & 12) == 0) {
                this.infos.removeAt(index);
                ViewInfoStore.InfoRecord.recycle(record);
            }

            return info;
        } else {
            return null;
        }
    }

    /**
     * Creates a record when needed and sets bit 1, leaving both infos as they were.
     */
    public void setPending(RecyclerView.ViewHolder viewHolder) {
        ViewInfoStore.InfoRecord record = infos.getOrDefault(viewHolder, null);
        if (record == null) {
            record = ViewInfoStore.InfoRecord.obtain();
            this.infos.put(viewHolder, record);
        }

        record.flags |= 1;
    }

    public boolean isPending(RecyclerView.ViewHolder viewHolder) {
        ViewInfoStore.InfoRecord record = infos.getOrDefault(viewHolder, null);
        return record != null && (record.flags & 1) != 0;
    }

    public void clearPendingFlag(RecyclerView.ViewHolder viewHolder) {
        ViewInfoStore.InfoRecord record = infos.getOrDefault(viewHolder, null);
        if (record == null) {
            return;
        }

        // -2 has every bit set except 1, so only the pending bit clears; the record stays in infos
        // even when no flag is left.
        record.flags &= -2;
    }

    /**
     * A later call replaces the stored info, and popInfo with flag 4 returns it.
     */
    public void setPreInfo(RecyclerView.ViewHolder viewHolder, RecyclerView.con.I info) {
        ViewInfoStore.InfoRecord record = infos.getOrDefault(viewHolder, null);
        if (record == null) {
            record = ViewInfoStore.InfoRecord.obtain();
            this.infos.put(viewHolder, record);
        }

        record.preInfo = info;
        record.flags |= 4;
    }

    /**
     * A later call replaces the stored info, and popInfo with flag 8 returns it.
     */
    public void setPostInfo(RecyclerView.ViewHolder viewHolder, RecyclerView.con.I info) {
        ViewInfoStore.InfoRecord record = infos.getOrDefault(viewHolder, null);
        if (record == null) {
            record = ViewInfoStore.InfoRecord.obtain();
            this.infos.put(viewHolder, record);
        }

        record.postInfo = info;
        record.flags |= 8;
    }

    public void removeViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Scans from the end and compares by identity, marking only the first match as DELETED and
        // setting garbage; the loop stops there even if the holder appears under other keys.
        for (int i = this.childHolderPool.size() - 1; i >= 0; --i) {
            if (viewHolder == this.childHolderPool.valueAt(i)) {
                Object[] values = childHolderPool.values;
                Object obj = values[i];
                Object deleted = LongSparseArray.DELETED;
                if (obj != deleted) {
                    values[i] = deleted;
                    this.childHolderPool.garbage = true;
                }
                break;
            }
        }
        // The holder's record, if any, is dropped and recycled whatever its flags are.
        ViewInfoStore.InfoRecord record = this.infos.remove(viewHolder);
        if (record != null) {
            ViewInfoStore.InfoRecord.recycle(record);
        }

    }

    /**
     * Records are reused through pool, so no caller may keep a record after it has been recycled.
     */
    public static class InfoRecord {
        public static Pools.Pool<ViewInfoStore.InfoRecord> pool = new Pools.SimplePool<>(20);
        public int flags;
        public RecyclerView.con.I postInfo;
        public RecyclerView.con.I preInfo;

        public InfoRecord() {
        }

        /**
         * Takes a pooled record, which recycle has already cleared, or makes a new one when the
         * pool is empty.
         */
        public static ViewInfoStore.InfoRecord obtain() {
            ViewInfoStore.InfoRecord record = ViewInfoStore.InfoRecord.pool.acquire();
            return record == null ? new ViewInfoStore.InfoRecord() : record;
        }

        /**
         * Clears the flags and both infos before release so a reused record starts empty; once the
         * pool holds 20 records, further records are not kept.
         */
        public static void recycle(ViewInfoStore.InfoRecord record) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            ViewInfoStore.InfoRecord.pool.release(record);
        }

    }

    public interface ProcessCallback {
    }
}
