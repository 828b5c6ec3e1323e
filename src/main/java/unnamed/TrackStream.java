/*
 * Exposes one track of a SampleQueues owner through the zzuw interface. Every call indexes the
 * owner's queue array with this track. While the owner has a reset pending, reads return -3 and
 * skips return 0 without touching the queue. A read of -3 or a skip of 0 from the queue itself
 * notifies the owner through onReadNothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhc;
import com.google.android.gms.internal.ads.zzjz;
import com.google.android.gms.internal.ads.zzuv;
import com.google.android.gms.internal.ads.zzuw;
import com.google.android.gms.internal.ads.zzxk;

import java.io.IOException;

public final class TrackStream implements zzuw {
    public final int track;
    public final SampleQueues queues;

    public TrackStream(SampleQueues sampleQueues, int trackIndex) {
        queues = sampleQueues;
        track = trackIndex;
    }

    @Override
    public final boolean zze() {
        // Ready only with no pending reset and when the track's queue reports ready for the
        // owner's loadingFinished state.
        return !queues.isPendingReset() && queues.sampleQueues[track].zzx(queues.loadingFinished);
    }

    @Override
    public final void zzd() throws IOException {
        SampleQueues owner = queues;
        int index = track;
        // The queue's zzm runs before the owner's callback is handed the value derived from
        // streamOffset, so a failure from zzm stops that second step.
        owner.sampleQueues[index].zzm();
        owner.callback.zzi(zzxk.zza(owner.streamOffset));
    }

    @Override
    public final int zza(zzjz holder, zzhc buffer, int readFlags) {
        SampleQueues owner = queues;
        int index = track;
        if (owner.isPendingReset()) {
            // Returns the same -3 a queue returns when it reads nothing, but without calling
            // onReadNothing.
            return -3;
        }
        owner.checkTrack(index);
        int result = owner.sampleQueues[index].zzd(holder, buffer, readFlags, owner.loadingFinished);
        if (result == -3) {
            owner.onReadNothing(index);
        }
        return result;
    }

    @Override
    public final int zzb(long positionUs) {
        int skipped;
        SampleQueues owner = queues;
        int index = track;
        if (!owner.isPendingReset()) {
            owner.checkTrack(index);
            zzuv queue = owner.sampleQueues[index];
            skipped = queue.zzb(positionUs, owner.loadingFinished);
            // Computes the skip count first, then applies exactly that count to the queue.
            queue.zzv(skipped);
            if (skipped == 0) {
                owner.onReadNothing(index);
            }
        } else {
            skipped = 0;
        }
        return skipped;
    }
}
