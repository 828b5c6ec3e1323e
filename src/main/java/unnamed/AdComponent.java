/*
 * Wires a small provider graph in its constructor and exposes it through the two zzdrg methods.
 * The passed zzbja and this component are each wrapped by zzgyq.zza, then combined through zzdrc
 * and zzdre, and the result is wrapped by zzgyo.zzc. zzd() reads managerProvider and casts its
 * value to zzdrd, while zzb() builds an AdSubcomponent from app2Component and this instance.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbja;
import com.google.android.gms.internal.ads.zzdqx;
import com.google.android.gms.internal.ads.zzdrc;
import com.google.android.gms.internal.ads.zzdrd;
import com.google.android.gms.internal.ads.zzdre;
import com.google.android.gms.internal.ads.zzdrg;
import com.google.android.gms.internal.ads.zzgyo;
import com.google.android.gms.internal.ads.zzgyq;
import com.google.android.gms.internal.ads.zzgzc;

public final class AdComponent implements zzdrg {
    public final zzbja adRequestService;
    public final zzgzc managerProvider;
    public final zzgzc adRequestServiceProvider;
    public final zzgzc componentProvider;
    public final zzgzc configProvider;
    public final AppComponent2 app2Component;
    public final Context context;

    /**
     * The same object as this; it is passed with app2Component to every AdSubcomponent built in
     * zzb().
     */
    public final AdComponent adComponent = this;

    public AdComponent(AppComponent2 appComponent2, Context context, zzbja adRequestServiceParam) {
        this.app2Component = appComponent2;
        this.context = context;
        this.adRequestService = adRequestServiceParam;
        // Keep these assignments in this order. configProvider reads adRequestServiceProvider, and
        // managerProvider reads componentProvider and configProvider, so moving a line earlier
        // would hand a null field to its wrapper.
        this.componentProvider = zzgyq.zza(this);
        this.adRequestServiceProvider = zzgyq.zza(adRequestServiceParam);
        this.configProvider = new zzdrc(this.adRequestServiceProvider);
        this.managerProvider = zzgyo.zzc(new zzdre(this.componentProvider, this.configProvider));
    }

    @Override
    public final zzdrd zzd() {
        return (zzdrd) this.managerProvider.zzb();
    }

    @Override
    public final zzdqx zzb() {
        // A new AdSubcomponent is created on each call; nothing is cached here.
        return new AdSubcomponent(this.app2Component, this.adComponent);
    }
}
