/*
 * Receives a loaded custom-format ad and hands it to onCustomFormatAdLoaded on the owner's Code
 * listener, after converting it with zzbrd.Code and the owning loader.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbff;
import com.google.android.gms.internal.ads.zzbfr;
import com.google.android.gms.internal.ads.zzbrd;

public final class CustomFormatForwarder extends zzbfr {
    public final zzbrd owner;

    public CustomFormatForwarder(zzbrd owner) {
        this.owner = owner;
    }

    @Override
    public final void zze(zzbff customFormatAd) {
        zzbrd loader = owner;
        loader.Code.onCustomFormatAdLoaded(zzbrd.Code(loader, customFormatAd));
    }
}
