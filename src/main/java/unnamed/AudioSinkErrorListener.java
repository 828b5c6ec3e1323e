/*
 * Receives error and notification callbacks from an audio sink and passes them to the zzpw
 * renderer it was built with; the error path logs first, then forwards.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzep;
import com.google.android.gms.internal.ads.zzkx;
import com.google.android.gms.internal.ads.zzoq;
import com.google.android.gms.internal.ads.zzpw;

public final class AudioSinkErrorListener implements zzoq {
    public final zzpw renderer;

    public AudioSinkErrorListener(zzpw renderer) {
        this.renderer = renderer;
    }

    @Override // com.google.android.gms.internal.ads.zzoq
    public final void zza(Exception exc) {
        zzep.zzc("MediaCodecAudioRenderer", "Audio sink error", exc);
        // The exception is logged before it goes to the renderer's cOM5 handler, so cOM5 must be
        // non-null when a sink error arrives.
        this.renderer.cOM5.zzb(exc);
    }

    @Override // com.google.android.gms.internal.ads.zzoq
    public final void zzb() {
        zzkx listener;
        listener = this.renderer.COM6;
        // COM6 may be unset, so the notification is skipped rather than dereferencing null.
        if (listener != null) {
            listener.zzb();
        }
    }
}
