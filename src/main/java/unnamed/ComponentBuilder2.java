/*
 * Collects modules through chained setters that each return this, then builds a ComponentImpl from
 * them in zzh(). Before construction, zzh passes the four modules Z, B, C and S with their classes
 * to zzgyx.zzc; moduleV and moduleI are not passed.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcov;
import com.google.android.gms.internal.ads.zzcsj;
import com.google.android.gms.internal.ads.zzctu;
import com.google.android.gms.internal.ads.zzcuj;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzdaq;
import com.google.android.gms.internal.ads.zzdfc;
import com.google.android.gms.internal.ads.zzdfg;
import com.google.android.gms.internal.ads.zzdfh;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzefj;
import com.google.android.gms.internal.ads.zzevv;
import com.google.android.gms.internal.ads.zzews;
import com.google.android.gms.internal.ads.zzfaw;
import com.google.android.gms.internal.ads.zzgyx;

public final class ComponentBuilder2 implements zzdfg {
    public final AppComponent2 appComponent;

    /**
     * These are set by zze, zzf, zzd, zzc, zzb and zza in turn, and each stays null until its
     * setter is called.
     */
    public zzdaq moduleZ;
    public zzcun moduleB;
    public zzdfc moduleC;
    public zzcov moduleS;
    public zzews moduleV;
    public zzevv moduleI;

    public ComponentBuilder2(AppComponent2 appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final zzdfg zzc(zzcov covers) {
        moduleS = covers;
        return this;
    }

    @Override
    public final zzcuj zza(zzevv input) {
        moduleI = input;
        return this;
    }

    @Override
    public final zzcuj zzb(zzews source) {
        moduleV = source;
        return this;
    }

    /**
     * Only the six module fields come from the setters; every other argument is a fresh instance
     * or null. Calling zzh twice builds two components that share the same module objects.
     */
    @Override
    public final zzdfh zzh() {
        zzgyx.zzc(moduleZ, zzdaq.class);
        zzgyx.zzc(moduleB, zzcun.class);
        zzgyx.zzc(moduleC, zzdfc.class);
        zzgyx.zzc(moduleS, zzcov.class);
        return new ComponentImpl(appComponent, moduleS, moduleC, new zzcsj(), new zzfaw(), new zzctu(), new zzdqk(), moduleZ, moduleB, new zzefj(), null, moduleV, moduleI, null);
    }

    @Override
    public final zzdfg zze(zzdaq moduleZ) {
        this.moduleZ = moduleZ;
        return this;
    }

    @Override
    public final zzdfg zzd(zzdfc moduleC) {
        this.moduleC = moduleC;
        return this;
    }

    @Override
    public final zzdfg zzf(zzcun moduleB) {
        this.moduleB = moduleB;
        return this;
    }
}
