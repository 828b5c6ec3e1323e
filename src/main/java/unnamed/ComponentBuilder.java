/*
 * A builder that gathers a Context, an app id and a zzq ad size for a ComponentModule. Each setter
 * rejects null with NullPointerException and returns this for chaining. The setters may be called
 * in any order, but zzd must come last.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzevl;
import com.google.android.gms.internal.ads.zzevm;
import com.google.android.gms.internal.ads.zzgyx;

import java.util.Objects;

public final class ComponentBuilder implements zzevl
{
    public final ComponentModule componentModule;

    public Context context;

    public String appId;

    public zzq adSize;

    public ComponentBuilder(final ComponentModule componentModule) {
        this.componentModule = componentModule;
    }

    @Override
    public final zzevl zza(final zzq adSize) {
        Objects.requireNonNull(adSize);
        this.adSize = adSize;
        return this;
    }

    @Override
    public final zzevl zzb(final String appId) {
        Objects.requireNonNull(appId);
        this.appId = appId;
        return this;
    }

    @Override
    public final zzevl zzc(final Context context) {
        Objects.requireNonNull(context);
        this.context = context;
        return this;
    }

    @Override
    public final zzevm zzd() {
        // Passes each field with its expected class to zzgyx.zzc, then builds a ComponentImpl with
        // null as its last argument.
        zzgyx.zzc(this.context, Context.class);
        zzgyx.zzc(this.appId, String.class);
        zzgyx.zzc(this.adSize, zzq.class);
        return new ComponentImpl(this.componentModule, this.context, this.appId, this.adSize, null);
    }
}
