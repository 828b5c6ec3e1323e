/*
 * Tracks a period's index and window position for one timeline, together with an optional holder
 * that is kept only when its zzb() is true. shouldUpdate decides whether an incoming period info
 * supersedes the tracked state, comparing positions, then indices looked up in the info's zzb,
 * then group and in-group indices. updatePeriodIndex remaps the stored index when the timeline
 * changes and reports whether both the index and the holder survived.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbv;
import com.google.android.gms.internal.ads.zzcv;
import com.google.android.gms.internal.ads.zzln;
import com.google.android.gms.internal.ads.zznt;
import com.google.android.gms.internal.ads.zztf;

public final class PeriodCursor {
    public boolean isPrepared;
    public boolean isSeekable;
    public final String periodId;
    public int periodIndex;
    public final zznt timeline;
    public long windowPositionUs;
    public zztf windowHolder;

    public PeriodCursor(zznt timeline, String periodId, int periodIndex, zztf windowHolder) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.periodIndex = periodIndex;
        // -1 marks "no window position" and makes shouldUpdate return false whenever the info
        // carries a period.
        this.windowPositionUs = windowHolder == null ? -1L : windowHolder.zzd;
        if (windowHolder != null && windowHolder.zzb()) {
            this.windowHolder = windowHolder;
        }
    }

    public final boolean shouldUpdate(zzln mediaPeriodInfo) {
        zzbv eventPeriod = mediaPeriodInfo.zzd;
        if (eventPeriod == null) {
            // Without a period in the info, only a change of index counts.
            return this.periodIndex != mediaPeriodInfo.zzc;
        }
        long position = this.windowPositionUs;
        if (position == -1) {
            return false;
        }
        if (eventPeriod.zzd > position) {
            return true;
        }
        if (this.windowHolder == null) {
            return false;
        }
        int eventIndex = mediaPeriodInfo.zzb.zza(eventPeriod.zza);
        int holderIndex = mediaPeriodInfo.zzb.zza(this.windowHolder.zza);
        zzbv currentPeriod = mediaPeriodInfo.zzd;
        // An info whose zzd is below the holder's zzd, or whose index comes earlier, never
        // supersedes the holder.
        if (currentPeriod.zzd < this.windowHolder.zzd || eventIndex < holderIndex) {
            return false;
        }
        if (eventIndex > holderIndex) {
            return true;
        }
        // For the same index with zzb() true, the group is compared first and then the position
        // within it. Example: holder group 1, index 2; an info in group 1 at index 3 gives true,
        // and an info in group 0 gives false.
        if (currentPeriod.zzb()) {
            zzbv adPeriod = mediaPeriodInfo.zzd;
            int group = adPeriod.zzb;
            int indexInGroup = adPeriod.zzc;
            zzbv holder = this.windowHolder;
            int holderGroup = holder.zzb;
            if (group <= holderGroup) {
                return group == holderGroup && indexInGroup > holder.zzc;
            }
            return true;
        }
        int nextGroup = mediaPeriodInfo.zzd.zze;
        // Otherwise a next group of -1, or one past the holder's group, supersedes it.
        return nextGroup == -1 || nextGroup > this.windowHolder.zzb;
    }

    public final boolean updatePeriodIndex(zzcv oldTimeline, zzcv newTimeline) {
        int newIndex = -1;
        int oldIndex = this.periodIndex;
        // When the old index is not below oldTimeline.zzc(), it is kept only if it is also below
        // newTimeline.zzc(); otherwise it becomes -1.
        if (oldIndex >= oldTimeline.zzc()) {
            newIndex = oldIndex >= newTimeline.zzc() ? -1 : oldIndex;
        } else {
            oldTimeline.zze(oldIndex, this.timeline.Code, 0L);
            // Walks the old window's periods from zzo to zzp. The first one that resolves in the
            // new timeline supplies the new index through zzd_2; if none resolves, the index stays
            // -1.
            for (int windowPeriod = this.timeline.Code.zzo; windowPeriod <= this.timeline.Code.zzp; windowPeriod++) {
                int matchedPeriod = newTimeline.zza(oldTimeline.zzf(windowPeriod));
                if (matchedPeriod != -1) {
                    newIndex = newTimeline.zzd(matchedPeriod, this.timeline.V, false).zzd_2;
                    break;
                }
            }
        }
        this.periodIndex = newIndex;
        // Succeeds only if an index was found and the holder, when present, still resolves in the
        // new timeline. The index is stored even on failure.
        return newIndex != -1 && (this.windowHolder == null || newTimeline.zza(this.windowHolder.zza) != -1);
    }
}
