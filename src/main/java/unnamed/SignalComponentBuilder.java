/*
 * Builder that collects an ad module and parameters through chained setters, then creates a
 * SignalGenerationComponent. It receives them, the component given at construction, fresh zzcsj
 * and zzdqk instances and three nulls.
 */
package unnamed;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzg;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import com.google.android.gms.internal.ads.zzcsj;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzgyx;

public final class SignalComponentBuilder implements zzg {
    public zzae params;
    public zzcun adModule;
    public final AppComponent2 component;

    @Override
    public final zzh zzc() {
        // Both fields go through zzgyx.zzc with their expected classes before the component is
        // built.
        zzgyx.zzc(adModule, zzcun.class);
        zzgyx.zzc(params, zzae.class);
        return new SignalGenerationComponent(component, params, new zzcsj(), new zzdqk(), adModule, null, null, null);
    }

    @Override
    public final zzg zza(zzcun module) {
        // Each setter returns this so calls can be chained before zzc.
        adModule = module;
        return this;
    }

    @Override
    public final zzg zzb(zzae parameters) {
        params = parameters;
        return this;
    }

    public SignalComponentBuilder(AppComponent2 component) {
        this.component = component;
    }
}
