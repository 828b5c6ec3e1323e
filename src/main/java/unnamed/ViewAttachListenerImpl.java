/*
 * Listener whose zza receives a View, runs the Z field of source over the stored request, config,
 * that view and params, and passes the value to resultFuture's zzd. zzb and zzc are empty, so
 * those events do nothing here.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.internal.zzf;
import com.google.android.gms.internal.ads.zzcag;
import com.google.android.gms.internal.ads.zzehd;
import com.google.android.gms.internal.ads.zzehi;
import com.google.android.gms.internal.ads.zzeyx;
import com.google.android.gms.internal.ads.zzezj;

public final class ViewAttachListenerImpl implements zzf {
    public final zzehd source;
    public final zzcag resultFuture;
    public final zzezj request;
    public final zzeyx config;
    public final zzehi params;

    public ViewAttachListenerImpl(zzehd source, zzcag resultFuture, zzezj request, zzeyx config, zzehi params) {
        this.source = source;
        this.resultFuture = resultFuture;
        this.request = request;
        this.config = config;
        this.params = params;
    }

    @Override
    public final void zza(View view) {
        // Runs on the caller's thread; an exception thrown by the computation propagates to the
        // caller instead of reaching resultFuture.
        this.resultFuture.zzd(this.source.Z.zza(this.request, this.config, view, this.params));
    }

    @Override
    public final void zzb() {
    }

    @Override
    public final void zzc() {
    }
}
