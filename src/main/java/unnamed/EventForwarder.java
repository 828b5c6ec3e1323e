/*
 * Receives period events through the zztp and zzqg callbacks, rewrites each event's period id so
 * it refers to this queue's window, and passes the event to the dispatcher's handler. Every
 * callback first calls mediaPeriodIdOf, and when that returns null the event is dropped. Otherwise
 * a callback-specific object carrying this forwarder, the mapped pair and the event arguments is
 * handed to eventDispatcher.handler.zzh. Window index and window id are read from mediaPeriodQueue
 * on every event, so later changes to the queue apply to later events.
 */
package unnamed;

import android.util.Pair;

import com.google.android.gms.internal.ads.zzki;
import com.google.android.gms.internal.ads.zzkj;
import com.google.android.gms.internal.ads.zzkk;
import com.google.android.gms.internal.ads.zzkl;
import com.google.android.gms.internal.ads.zzkm;
import com.google.android.gms.internal.ads.zzqg;
import com.google.android.gms.internal.ads.zzsw;
import com.google.android.gms.internal.ads.zztb;
import com.google.android.gms.internal.ads.zztf;
import com.google.android.gms.internal.ads.zztp;

import java.io.IOException;

public final class EventForwarder implements zztp, zzqg {
    public final EventDispatcher eventDispatcher;
    public final MediaPeriodQueue mediaPeriodQueue;

    public EventForwarder(EventDispatcher eventDispatcher, MediaPeriodQueue mediaPeriodQueue) {
        this.eventDispatcher = eventDispatcher;
        this.mediaPeriodQueue = mediaPeriodQueue;
    }

    // Maps a period id onto this queue; returns null when the queue does not know the period.
    public final Pair mediaPeriodIdOf(int i, zztf periodId) {
        zztf forwardedId = null;
        // A null id skips the lookup, so the result is then a pair of windowIndex and null rather
        // than null.
        if (periodId != null) {
            MediaPeriodQueue mediaItem = this.mediaPeriodQueue;
            int index = 0;
            while (index < mediaItem.mediaPeriodIds.size()) {
                // Matching uses zzd alone; the first listed id with an equal zzd wins, and any
                // later duplicates are never checked.
                if (((zztf) mediaItem.mediaPeriodIds.get(index)).zzd == periodId.zzd) {
                    Object periodUid = periodId.zza;
                    // The forwarded id comes from zzc, given a Pair of the queue's windowId and
                    // the incoming zza, so uid u in window w becomes Pair(w, u).
                    forwardedId = periodId.zzc(Pair.create(mediaItem.windowId, periodUid));
                    break;
                }
                index++;
            }
            // No match means the queue does not hold this period, and callers drop the event
            // instead of forwarding an unmapped id.
            if (forwardedId == null) {
                return null;
            }
        }
        // The first element is the queue's window index; the second is the rewritten id, or null
        // when the incoming id was null.
        return Pair.create(this.mediaPeriodQueue.windowIndex, forwardedId);
    }

    @Override
    public final void zzaf(int i, zztf periodId, zztb eventData) {
        Pair mediaPeriodIdOf = mediaPeriodIdOf(0, periodId);
        if (mediaPeriodIdOf != null) {
            this.eventDispatcher.handler.zzh(new zzkl(this, mediaPeriodIdOf, eventData));
        }
    }

    @Override
    public final void zzag(int i, zztf periodId, zzsw eventInfo, zztb eventData) {
        Pair mediaPeriodIdOf = mediaPeriodIdOf(0, periodId);
        if (mediaPeriodIdOf != null) {
            this.eventDispatcher.handler.zzh(new zzkk(this, mediaPeriodIdOf, eventInfo, eventData));
        }
    }

    @Override
    public final void zzah(int i, zztf periodId, zzsw eventInfo, zztb eventData) {
        Pair mediaPeriodIdOf = mediaPeriodIdOf(0, periodId);
        if (mediaPeriodIdOf != null) {
            this.eventDispatcher.handler.zzh(new zzkj(this, mediaPeriodIdOf, eventInfo, eventData));
        }
    }

    @Override
    public final void zzai(int i, zztf periodId, zzsw eventInfo, zztb eventData, IOException iOException, boolean canceled) {
        // The load-error path passes the IOException and the canceled flag on to zzki unchanged.
        Pair mediaPeriodIdOf = mediaPeriodIdOf(0, periodId);
        if (mediaPeriodIdOf != null) {
            this.eventDispatcher.handler.zzh(new zzki(this, mediaPeriodIdOf, eventInfo, eventData, iOException, canceled));
        }
    }

    @Override
    public final void zzaj(int i, zztf periodId, zzsw eventInfo, zztb eventData) {
        Pair mediaPeriodIdOf = mediaPeriodIdOf(0, periodId);
        if (mediaPeriodIdOf != null) {
            this.eventDispatcher.handler.zzh(new zzkm(this, mediaPeriodIdOf, eventInfo, eventData));
        }
    }
}
