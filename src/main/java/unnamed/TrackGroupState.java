/*
 * Tracks one group: the enabled flags are kept as passed, while the played and pending flags start
 * all false with one slot per zzc count.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzve;

public final class TrackGroupState {
    public final boolean[] enabledFlags;
    public final zzve trackGroup;
    public final boolean[] pendingFlags;
    public final boolean[] playedFlags;

    public TrackGroupState(zzve group, boolean[] zArr) {
        this.trackGroup = group;
        this.enabledFlags = zArr;
        int zzc = group.zzc;
        this.playedFlags = new boolean[zzc];
        this.pendingFlags = new boolean[zzc];
    }
}
