/*
 * Ad click callback that holds the ad weakly, so the listener does not keep it alive; once the ad
 * has been collected, clicks are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbax;
import com.google.android.gms.internal.ads.zzbbf;
import com.google.android.gms.internal.ads.zzbid;
import com.google.android.gms.internal.ads.zzdfu;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakAdClickListener implements zzbid {
    public final WeakReference adRef;

    public WeakAdClickListener(zzdfu ad) {
        adRef = new WeakReference(ad);
    }

    @Override
    public final void zza(Object nothing, Map params) {
        zzdfu ad = (zzdfu) adRef.get();
        if (ad == null) {
            return;
        }
        ad.F.onAdClicked();
        zzbax flag = zzbbf.zzjj;
        // When the zzjj flag is on, D.zzr runs, and D.zzs also runs if the params carry a
        // non-empty sccg value.
        if ((Boolean) zzba.zzc().zzb(flag)) {
            ad.D.zzr();
            if (!TextUtils.isEmpty((CharSequence) params.get("sccg"))) {
                ad.D.zzs();
            }
        }
    }
}
