/*
 * Fallback function applied when getting a cache key fails. It logs the error, rebuilds request
 * info from the loader's current ad request, installs a new zzewj listener on the shared config
 * and returns it.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzdvx;
import com.google.android.gms.internal.ads.zzewj;
import com.google.android.gms.internal.ads.zzezs;
import com.google.android.gms.internal.ads.zzfbo;
import com.google.android.gms.internal.ads.zzfoe;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CacheKeyFallback implements zzfoe {

    public CacheKeyFallback(AdLoaderConfig config) {
        this.config = config;
    }

    public final AdLoaderConfig config;

    @Override
    @NullableDecl
    public final Object apply(@NullableDecl Object failure) {
        // The input is cast unchecked to zzdvx, so an input of any other type throws
        // ClassCastException.
        zzdvx error = (zzdvx) failure;
        zzbzo.zzh("", error);
        zze.zza("Failed to get a cache key, reverting to legacy flow.");
        zzezs adRequest = this.config.loader.zzg();
        zzl requestParams = adRequest.zzd;
        String adUnitId = adRequest.zzf;
        zzw adSize = adRequest.zzj;
        zzfbo requestInfo = this.config.requestFactory.zzc(requestParams, adUnitId, adSize);
        // The listener is stored on config before it is returned, so later readers of
        // config.currentListener see the same object the caller gets.
        this.config.currentListener = new zzewj(null, requestInfo);
        return this.config.currentListener;
    }
}
