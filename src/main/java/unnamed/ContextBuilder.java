/*
 * Collects a context and a name through chained setters, then builds a service component from the
 * app component, the context and the name. zzb rejects a null context at once. zzc checks the
 * stored context before building, so zzb must be called first. The name is never checked and may
 * stay null.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzeyq;
import com.google.android.gms.internal.ads.zzeyr;
import com.google.android.gms.internal.ads.zzgyx;

import java.util.Objects;

public final class ContextBuilder implements zzeyq {
    public final AppComponent2 appComponent;

    public Context context;

    public String name;

    @Override
    public final zzeyq zza(String name) {
        this.name = name;
        return this;
    }

    @Override
    public final zzeyq zzb(Context context) {
        // A null context fails here, when it is set, with a NullPointerException, not later at
        // build time.
        Objects.requireNonNull(context);
        this.context = context;
        return this;
    }

    @Override
    public final zzeyr zzc() {
        zzgyx.zzc(this.context, Context.class);
        return new ServiceComponent(this.appComponent, this.context, this.name, null);
    }

    public ContextBuilder(AppComponent2 appComponent) {
        this.appComponent = appComponent;
    }
}
