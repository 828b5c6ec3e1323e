/*
 * Holds a track's format, spec and header plus a mutable count. A TrueHD sampler is created only
 * when format.zzf.zzm equals "audio/true-hd"; otherwise it stays null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzabp;
import com.google.android.gms.internal.ads.zzabq;
import com.google.android.gms.internal.ads.zzagu;

public final class TrackInfo {
    public final zzagu format;
    public final zzabp header;
    public int count;
    public final TrackSpec track;
    public final zzabq trueHdSampler;

    public TrackInfo(zzagu format, TrackSpec track, zzabp header) {
        this.format = format;
        this.track = track;
        this.header = header;
        this.trueHdSampler = "audio/true-hd".equals(format.zzf.zzm) ? new zzabq() : null;
    }
}
