/*
 * Builder that stores one zzesv dependency through a chainable setter that does no null check of
 * its own. zzb then passes the dependency with its class to zzgyx.zzc and creates a
 * ModuleComponentImpl from the shared ComponentModule and that dependency.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzero;
import com.google.android.gms.internal.ads.zzerp;
import com.google.android.gms.internal.ads.zzesv;
import com.google.android.gms.internal.ads.zzgyx;

public final class BuilderWithModule implements zzero {
    public zzesv dependency;
    public final ComponentModule componentModule;

    @Override
    public final zzero zza(zzesv dependency) {
        this.dependency = dependency;
        return this;
    }

    @Override
    public final zzerp zzb() {
        zzgyx.zzc(this.dependency, zzesv.class);
        return new ModuleComponentImpl(this.componentModule, this.dependency, null);
    }

    public BuilderWithModule(ComponentModule componentModule) {
        this.componentModule = componentModule;
    }
}
