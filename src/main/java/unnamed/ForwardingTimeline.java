package unnamed;

import com.google.android.gms.internal.ads.zzcs;
import com.google.android.gms.internal.ads.zzcu;
import com.google.android.gms.internal.ads.zzcv;
import com.google.android.gms.internal.ads.zzfh;
import com.google.android.gms.internal.ads.zzst;

/**
 * Timeline wrapper that reports replacedWindowId as the default window id and replacedId as
 * placeholderPeriodId. It maps the placeholder back when looking up indices.
 */
public final class ForwardingTimeline extends zzst {

    /**
     * A single shared instance. Object.equals is identity-based, so only this exact object is
     * mapped back to replacedId.
     */
    public static final Object placeholderPeriodId = new Object();
    public final Object replacedWindowId;
    public final Object replacedId;

    /**
     * Wraps the specified {@code timeline}, hiding the given window and period ids.
     *
     * @param timeline The timeline to wrap.
     * @param replacedWindowId The window id that is reported as the default window id.
     * @param replacedId The period id that is reported as {@link #placeholderPeriodId}.
     */
    public ForwardingTimeline(zzcv timeline, Object replacedWindowId, Object replacedId) {
        super(timeline);
        this.replacedWindowId = replacedWindowId;
        this.replacedId = replacedId;
    }

    @Override
    public final int zza(Object uid) {
        zzcv timeline = this.zzc;
        // When replacedId is null the placeholder is passed through to the wrapped timeline
        // unchanged.
        if (placeholderPeriodId.equals(uid) && replacedId != null) {
            uid = replacedId;
        }
        return timeline.zza(uid);
    }

    @Override
    public final zzcs zzd(int periodIndex, zzcs period, boolean setIds) {
        zzc.zzd(periodIndex, period, setIds);

        // The id is swapped only when ids were requested; otherwise period.zzc stays as the
        // wrapped timeline left it.
        if (zzfh.zzB(period.zzc, replacedId) && setIds) {
            period.zzc = placeholderPeriodId;
        }

        return period;
    }

    @Override
    public final zzcu zze(int windowIndex, zzcu window, long defaultPositionProjectionUs) {
        zzc.zze(windowIndex, window, defaultPositionProjectionUs);

        if (zzfh.zzB(window.zzc, replacedWindowId)) {
            window.zzc = zzcu.zza;
        }

        return window;
    }

    @Override
    public final Object zzf(int periodIndex) {
        Object uid = zzc.zzf(periodIndex);

        // This uses the same mapping as zzd, so uids from both methods agree.
        if (zzfh.zzB(uid, replacedId)) {
            return placeholderPeriodId;
        }

        return uid;
    }
}
