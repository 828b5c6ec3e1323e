/*
 * Ad listener for both implemented interfaces whose three context callbacks do nothing; only zzn
 * looks at the ad's zzae settings. The context and ad info are kept from construction, while the
 * options argument is not stored.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbrv;
import com.google.android.gms.internal.ads.zzbrw;
import com.google.android.gms.internal.ads.zzcvy;
import com.google.android.gms.internal.ads.zzcwr;
import com.google.android.gms.internal.ads.zzeyx;

import java.util.ArrayList;

public final class AdSignalHandler implements zzcwr, zzcvy {
    public final Context context;
    public final zzeyx adInfo;

    @Override
    public final void zzbp(Context context) {
    }

    @Override
    public final void zzbq(Context context) {
    }

    @Override
    public final void zzbn(Context context) {
    }

    @Override
    public final void zzn() {
        zzbrw config = adInfo.zzae;
        // Acts only when zzae exists and its zza flag is set, and takes zzb only when it is
        // non-empty.
        if (config != null && config.zza) {
            ArrayList<String> clickUrls = new ArrayList<>();
            if (!adInfo.zzae.zzb.isEmpty()) {
                String firstClickUrl = adInfo.zzae.zzb;
                clickUrls.add(firstClickUrl);
            }
        }
    }

    public AdSignalHandler(Context context, zzeyx adInfo, zzbrv options) {
        this.context = context;
        this.adInfo = adInfo;
    }
}
