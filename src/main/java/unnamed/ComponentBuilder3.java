/*
 * Collects ad modules through chained setters, each storing its module and returning this builder;
 * zzh then assembles an AdComponentImpl from them. The setters must run before zzh. There, the ad
 * data, unit and event modules are each passed to zzgyx.zzc with their class first, while the
 * server and request modules skip that step and may still be null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcsj;
import com.google.android.gms.internal.ads.zzctu;
import com.google.android.gms.internal.ads.zzcuj;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzdaq;
import com.google.android.gms.internal.ads.zzdek;
import com.google.android.gms.internal.ads.zzdel;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzefj;
import com.google.android.gms.internal.ads.zzehf;
import com.google.android.gms.internal.ads.zzevv;
import com.google.android.gms.internal.ads.zzews;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzgyx;

public final class ComponentBuilder3 implements zzdek {
    public zzcun unitModule;
    public zzehf eventModule;
    public zzdaq adDataModule;
    public zzews serverModule;
    public zzevv requestModule;

    public final AppComponent2 appComponent;

    public ComponentBuilder3(AppComponent2 appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final zzcuj zza(zzevv module) {
        this.requestModule = module;
        return this;
    }

    @Override
    public final zzcuj zzb(zzews module) {
        this.serverModule = module;
        return this;
    }

    @Override
    public final zzdek zzc(zzehf module) {
        this.eventModule = module;
        return this;
    }

    @Override
    public final zzdek zzd(zzdaq module) {
        this.adDataModule = module;
        return this;
    }

    @Override
    public final zzdek zze(zzcun module) {
        this.unitModule = module;
        return this;
    }

    @Override
    public final zzdel zzh() {
        zzgyx.zzc(this.adDataModule, zzdaq.class);
        zzgyx.zzc(this.unitModule, zzcun.class);
        zzgyx.zzc(this.eventModule, zzehf.class);
        // Each zzh call builds a fresh component with new instances of the unconfigured modules,
        // so two calls share only the stored modules and the app component.
        return new AdComponentImpl(this.appComponent, new zzcsj(), new zzfaw(), new zzctu(), new zzdqk(), this.adDataModule, this.unitModule, new zzefj(), this.eventModule, null, this.serverModule, this.requestModule, null);
    }
}
