package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzbwr;
import com.google.android.gms.internal.ads.zzbws;
import com.google.android.gms.internal.ads.zzbwu;
import com.google.android.gms.internal.ads.zzbwv;
import com.google.android.gms.internal.ads.zzbww;
import com.google.android.gms.internal.ads.zzbxt;
import com.google.android.gms.internal.ads.zzbxu;
import com.google.android.gms.internal.ads.zzbxz;
import com.google.android.gms.internal.ads.zzgyo;
import com.google.android.gms.internal.ads.zzgyq;
import com.google.android.gms.internal.ads.zzgzc;

public final class AdsComponentProvider extends zzbxu {
    public final Clock clock;
    public final zzgzc contextProvider;
    public final zzgzc utilProvider;
    public final zzgzc settingsProvider;
    public final zzgzc adStatsProvider;
    public final zzgzc clockProvider;
    public final zzgzc configProvider;
    public final zzgzc reporterProvider;
    public final zzgzc adSettingsProvider;

    public AdsComponentProvider(Context context, Clock clock, zzg util, zzbxt settings) {
        this.clock = clock;
        this.contextProvider = zzgyq.zza(context);
        this.utilProvider = zzgyq.zza(util);
        this.settingsProvider = zzgyq.zza(settings);
        // Assignment order matters here: each factory reads provider fields that must already be
        // set, or it would receive null.
        zzbws adStatsFactory = new zzbws(this.contextProvider, this.utilProvider, this.settingsProvider);
        this.adStatsProvider = zzgyo.zzc(adStatsFactory);
        this.clockProvider = zzgyq.zza(clock);
        this.configProvider = zzgyo.zzc(new zzbwu(this.clockProvider, this.utilProvider, this.settingsProvider));
        this.reporterProvider = new zzbww(this.clockProvider, this.configProvider);
        this.adSettingsProvider = zzgyo.zzc(new zzbxz(this.contextProvider, this.reporterProvider));
    }

    @Override
    public final SharedPrefsRegistry I() {
        return (SharedPrefsRegistry) this.adSettingsProvider.zzb();
    }

    @Override
    public final zzbwr Code() {
        return (zzbwr) this.adStatsProvider.zzb();
    }

    @Override
    public final zzbwv V() {
        // A fresh zzbwv is returned on every call; only the config value comes from a provider.
        return new zzbwv(this.clock, (AdsConfig2) this.configProvider.zzb());
    }
}
