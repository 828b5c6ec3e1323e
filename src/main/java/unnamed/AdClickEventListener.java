/*
 * Handles event callbacks that carry a parameter map. For eventName "_ac" it calls onAdClicked on
 * the held zzdfu's F field. Then, if the flag zzbbf.zzjj read through zzba.zzc() is true, it calls
 * zzr on its D field, and also zzs when "sccg" is non-empty.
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

public final class AdClickEventListener implements zzbid {

    /**
     * Weak, so once the zzdfu has been collected, zza returns without acting.
     */
    public final WeakReference<zzdfu> adRef;

    public AdClickEventListener(zzdfu zzdfu) {
        adRef = new WeakReference<>(zzdfu);
    }

    @Override
    public final void zza(Object o, Map map) {
        zzdfu zzdfu = adRef.get();
        if (zzdfu == null) {
            return;
        }

        if ("_ac".equals(map.get("eventName"))) {
            zzdfu.F.onAdClicked();
            zzbax flag = zzbbf.zzjj;
            if ((Boolean) zzba.zzc().zzb(flag)) {
                zzdfu.D.zzr();
                if (!TextUtils.isEmpty((CharSequence) map.get("sccg"))) {
                    zzdfu.D.zzs();
                }
            }
        }
    }
}
