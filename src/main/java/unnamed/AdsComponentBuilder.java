/*
 * Collects four modules through chained setters, each of which stores one module and returns this
 * builder. zzh then assembles an AdsComponentImpl from them. The configuration and ads modules are
 * passed to zzgyx.zzc with their classes before construction. The pair and adapter modules are
 * handed over as they stand and may be null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcsj;
import com.google.android.gms.internal.ads.zzctu;
import com.google.android.gms.internal.ads.zzcuj;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzdaq;
import com.google.android.gms.internal.ads.zzdmn;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzefj;
import com.google.android.gms.internal.ads.zzevv;
import com.google.android.gms.internal.ads.zzews;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzgyx;

public final class AdsComponentBuilder implements zzdmn {
    public final AppComponent2 appComponent;

    public zzdaq configModule;

    public zzcun adsModule;

    public zzews pairModule;

    public zzevv adapterModule;

    public AdsComponentBuilder(AppComponent2 appComponent) {
        this.appComponent = appComponent;
    }
    /**
     * zzc and zzd return the builder as zzdmn, while zza and zzb return it as zzcuj; all four
     * return this, so the calls can be chained in any order.
     */
    @Override
    public final zzdmn zzc(zzdaq module) {
        this.configModule = module;
        return this;
    }

    @Override
    public final zzdmn zzd(zzcun module) {
        this.adsModule = module;
        return this;
    }

    @Override
    public final zzcuj zza(zzevv module) {
        this.adapterModule = module;
        return this;
    }

    @Override
    public final zzcuj zzb(zzews module) {
        this.pairModule = module;
        return this;
    }

    @Override
    public final zzdmo zzh() {
        zzgyx.zzc(this.configModule, zzdaq.class);
        zzgyx.zzc(this.adsModule, zzcun.class);
        // The five helper objects are created fresh on each call and two arguments are always
        // null, so every zzh call yields a separate component sharing only appComponent and the
        // stored modules.
        return new AdsComponentImpl(this.appComponent, new zzcsj(), new zzfaw(), new zzctu(), new zzdqk(), this.configModule, this.adsModule, new zzefj(), null, this.pairModule, this.adapterModule, null);
    }


}
