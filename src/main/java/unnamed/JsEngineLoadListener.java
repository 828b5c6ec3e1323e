/*
 * Callback run with a loaded zzbla engine. Under the owner's lock it stores its own zzbme engine
 * on the owner and calls zzb on a different engine that was stored there before. When the
 * zzbcr.zzd flag is on and the owner's tracker exists, it also calls zzf(true) on the loader and
 * passes loader.zzl() to the tracker.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbcr;
import com.google.android.gms.internal.ads.zzbla;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmf;
import com.google.android.gms.internal.ads.zzcak;
import com.google.android.gms.internal.ads.zzfex;
import com.google.android.gms.internal.ads.zzffk;

public final class JsEngineLoadListener implements zzcak
{
    public final zzbmf owner;
    public final zzbme engine;
    public final zzfex loader;

    @Override
    public final void zza(final Object o) {
        final zzbla loadedEngine = (zzbla)o;
        // All of the owner's fields are changed inside one synchronized block on owner.Code, so
        // other code locking the same object never sees a half-done swap.
        synchronized (this.owner.Code) {
            this.owner.D = 0;
            // zzb is called on the previous engine only when it is a different object from this
            // engine; if the same engine is reported again, it stays in place unmarked.
            if (this.owner.F != null && this.engine != this.owner.F) {
                zze.zza("New JS engine is loaded, marking previous one as destroyable.");
                this.owner.F.zzb();
            }
            this.owner.F = this.engine;
            if (((Boolean)zzbcr.zzd.zze()).booleanValue()) {
                final zzffk tracker = this.owner.B;
                if (tracker != null) {
                    final zzfex loader = this.loader;
                    loader.zzf(true);
                    tracker.zzb(loader.zzl());
                }
            }
        }
    }

    public JsEngineLoadListener(final zzbmf owner, final zzbme engine, final zzfex loader) {
        this.owner = owner;
        this.engine = engine;
        this.loader = loader;
    }
}
