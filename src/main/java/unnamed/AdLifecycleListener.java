package unnamed;

import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.internal.ads.zzdnf;

/**
 * Forwards both lifecycle callbacks to delegate.S.
 */
public final class AdLifecycleListener implements zzl {
    public final zzdnf delegate;

    public AdLifecycleListener(zzdnf delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zzbj() {
        this.delegate.S.zzb();
    }

    @Override
    public final void zzbk() {
        this.delegate.S.zzc();
    }
}
