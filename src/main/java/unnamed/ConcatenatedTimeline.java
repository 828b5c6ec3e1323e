/*
 * Joins several child timelines into one by recording where each child's windows and periods begin
 * in the combined numbering. The constructor walks the collection once. For each child it stores
 * the timeline and uid and adds that child's counts to running totals. The zzq and zzr overrides
 * map a combined index back to a child by searching those start arrays, and the uid map gives the
 * reverse lookup from uid to child.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcv;
import com.google.android.gms.internal.ads.zzfh;
import com.google.android.gms.internal.ads.zzhd;
import com.google.android.gms.internal.ads.zzuz;

import java.util.Collection;
import java.util.HashMap;

public final class ConcatenatedTimeline extends zzhd {
    /**
     * Maps each child's uid to its position in the arrays below; zzp reads it.
     */
    public final HashMap childIndexByUid;
    public final zzcv[] timelines;
    public final Object[] uids;
    public final int windowCount;
    public final int periodCount;
    /**
     * Start offset of each child in the combined period numbering, for example children with 2, 3
     * and 1 periods give {0, 2, 5} and a period count of 6.
     */
    public final int[] firstPeriodIndices;
    public final int[] firstWindowIndices;
    public static final int ZERO_OFFSET;

    public ConcatenatedTimeline(Collection collection, zzuz shuffleOrder) {
        super(false, shuffleOrder);
        int size = collection.size();
        this.firstWindowIndices = new int[size];
        this.firstPeriodIndices = new int[size];
        this.timelines = new zzcv[size];
        this.uids = new Object[size];
        this.childIndexByUid = new HashMap();
        int periodCount = 0;
        int windowCount = 0;
        int index = 0;
        // Children are numbered in the collection's iteration order. If two share a uid, the later
        // put replaces the earlier entry, so zzp finds only the later child.
        for (ResponseProvider response : (Collection<ResponseProvider>) collection) {
            this.timelines[index] = response.zza();
            this.firstPeriodIndices[index] = periodCount;
            this.firstWindowIndices[index] = windowCount;
            periodCount += this.timelines[index].zzc();
            windowCount += this.timelines[index].zzb();
            this.uids[index] = response.zzb();
            this.childIndexByUid.put(this.uids[index], index);
            index++;
        }
        this.periodCount = periodCount;
        this.windowCount = windowCount;
    }

    @Override
    public final int zzp(Object uid) {
        Integer index = (Integer) childIndexByUid.get(uid);
        // A uid that was not among the children gives -1 instead of a null unboxing failure.
        return index == null ? -1 : index;
    }

    @Override
    public final int zzq(int windowIndex) {
        // Looks up windowIndex + 1 among the window start offsets to find which child holds that
        // combined window.
        return zzfh.zzb(firstWindowIndices, windowIndex + 1, false, false);
    }

    @Override
    public final int zzr(int periodIndex) {
        return zzfh.zzb(firstPeriodIndices, periodIndex + 1, false, false);
    }

    @Override
    public final int zzs(int childIndex) {
        return firstWindowIndices[childIndex];
    }

    @Override
    public final int zzt(int childIndex) {
        return firstPeriodIndices[childIndex];
    }

    @Override
    public final zzcv zzu(int childIndex) {
        return timelines[childIndex];
    }

    @Override
    public final Object zzv(int childIndex) {
        return uids[childIndex];
    }

    @Override
    public final int zzb() {
        return windowCount;
    }

    @Override
    public final int zzc() {
        return periodCount;
    }

    static {
        ZERO_OFFSET = 0;
    }

}
