/*
 * Holds a config, request info, timestamp and label, and turns them into request objects on demand
 * through two factory methods that pass the same five values.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdqy;
import com.google.android.gms.internal.ads.zzdrc;
import com.google.android.gms.internal.ads.zzdri;
import com.google.android.gms.internal.ads.zzdrj;
import com.google.android.gms.internal.ads.zzdrm;
import com.google.android.gms.internal.ads.zzdrn;

public final class AdRequestFactory implements zzdqy {
    public final AppComponent2 config;
    public final AdComponent requestInfo;
    public final Long timestamp;
    public final String label;

    public AdRequestFactory(AppComponent2 config, AdComponent requestInfo, Long timestamp, String label) {
        this.config = config;
        this.requestInfo = requestInfo;
        this.timestamp = timestamp;
        this.label = label;
    }

    @Override
    public final zzdri zza() {
        // Both methods pass the ad unit and a zzdrc.zzc conversion of the stored ad request; they
        // differ only in whether zzdrj or zzdrn builds the result.
        return zzdrj.zza(timestamp, requestInfo.adUnit, zzdrc.zzc(requestInfo.adRequest), config, label);
    }

    @Override
    public final zzdrm zzb() {
        return zzdrn.zza(timestamp, requestInfo.adUnit, zzdrc.zzc(requestInfo.adRequest), config, label);
    }
}
