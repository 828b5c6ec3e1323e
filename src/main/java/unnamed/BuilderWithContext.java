/*
 * Collects an ad size, an ad unit id and a Context through chained setters, each of which rejects
 * null and returns this builder. zzd then passes each value with its class to zzgyx.zzc and builds
 * a ContextComponentImpl from the three values and the shared ComponentModule, with null as the
 * last argument.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzexc;
import com.google.android.gms.internal.ads.zzexd;
import com.google.android.gms.internal.ads.zzgyx;

import java.util.Objects;

public final class BuilderWithContext implements zzexc {
    public zzq adSize;
    public String adUnitId;
    public final ComponentModule componentModule;
    public Context context;

    @Override
    public final zzexc zza(zzq adSize) {
        Objects.requireNonNull(adSize);
        this.adSize = adSize;
        return this;
    }

    @Override
    public final zzexc zzb(String s) {
        Objects.requireNonNull(s);
        this.adUnitId = s;
        return this;
    }

    @Override
    public final zzexc zzc(Context context) {
        Objects.requireNonNull(context);
        this.context = context;
        return this;
    }

    @Override
    public final zzexd zzd() {
        zzgyx.zzc(this.context, Context.class);
        zzgyx.zzc(this.adUnitId, String.class);
        zzgyx.zzc(this.adSize, zzq.class);
        return new ContextComponentImpl(this.componentModule, this.context, this.adUnitId, this.adSize, null);
    }

    public BuilderWithContext(ComponentModule componentModule) {
        this.componentModule = componentModule;
    }
}
