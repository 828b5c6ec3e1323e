/*
 * Builds a signal-generator component in two steps. zza stores the module and returns this builder
 * for chaining. zzb hands the module to a requirement check and then creates the component from
 * the app component and that module.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzerf;
import com.google.android.gms.internal.ads.zzerq;
import com.google.android.gms.internal.ads.zzerr;
import com.google.android.gms.internal.ads.zzgyx;

public final class ComponentBuilder4 implements zzerq {
    public final AppComponent2 appComponent;

    public zzerf module;

    @Override
    public final zzerq zza(zzerf module) {
        this.module = module;
        return this;
    }

    @Override
    public final zzerr zzb() {
        // zza must have been called before this, since the stored module is checked here and then
        // used to build the component.
        zzgyx.zzc(this.module, zzerf.class);
        return new SignalGeneratorImpl(this.appComponent, this.module, null);
    }

    public ComponentBuilder4(AppComponent2 appComponent) {
        this.appComponent = appComponent;
    }
}
