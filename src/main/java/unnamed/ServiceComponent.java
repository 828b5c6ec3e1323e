/*
 * Dependency component that builds the providers for an ad service from the app context, a session
 * string and the parent component's providers. The constructor creates each provider from ones
 * made earlier, so the order of assignments matters. Most are passed through zzgyo.zzc, the
 * context and string are wrapped by zzgyq, and the two accessors read from the finished providers.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzckh;
import com.google.android.gms.internal.ads.zzewr;
import com.google.android.gms.internal.ads.zzeyb;
import com.google.android.gms.internal.ads.zzeyl;
import com.google.android.gms.internal.ads.zzeyo;
import com.google.android.gms.internal.ads.zzeyp;
import com.google.android.gms.internal.ads.zzeyr;
import com.google.android.gms.internal.ads.zzeyu;
import com.google.android.gms.internal.ads.zzeyv;
import com.google.android.gms.internal.ads.zzezp;
import com.google.android.gms.internal.ads.zzezu;
import com.google.android.gms.internal.ads.zzgyo;
import com.google.android.gms.internal.ads.zzgyq;
import com.google.android.gms.internal.ads.zzgzc;

public final class ServiceComponent implements zzeyr {
    public final zzgzc appContext;
    public final zzgzc requestStore;
    public final zzgzc tokenProvider;
    public final zzgzc schedulerProvider;
    public final zzgzc adLoader;
    public final zzgzc adServiceProvider;
    public final zzgzc adServiceFacade;
    public final zzgzc sessionKey;
    public final AppComponent2 component;

    public ServiceComponent(AppComponent2 component, Context context, String str, zzckh info) {
        this.component = component;
        this.appContext = zzgyq.zza(context);
        // Unlike the other providers, this one is not passed through zzgyo.zzc and is used as
        // built.
        this.requestStore = new zzewr(appContext, component.firstProvider, component.secondProvider);
        this.tokenProvider = zzgyo.zzc(new zzeyb(component.firstProvider));
        this.schedulerProvider = zzgyo.zzc(zzezp.zza());
        // Needs the request store, token and scheduler providers, so those must be assigned first.
        this.adLoader = zzgyo.zzc(new zzeyl(this.appContext, component.thirdProvider, component.fourthProvider, this.requestStore, this.tokenProvider, zzezu.zza(), this.schedulerProvider));
        this.adServiceProvider = zzgyo.zzc(new zzeyv(this.adLoader, this.tokenProvider, this.schedulerProvider));
        // The session string is wrapped before the facade, which is its only user here.
        this.sessionKey = zzgyq.zzc(str);
        this.adServiceFacade = zzgyo.zzc(new zzeyp(this.sessionKey, this.adLoader, this.appContext, this.tokenProvider, this.schedulerProvider, component.fifthProvider, component.sixthProvider));
    }

    @Override
    public final zzeyu zzb() {
        // The cast requires this provider to yield a zzeyu.
        return (zzeyu) this.adServiceProvider.zzb();
    }

    @Override
    public final zzeyo zza() {
        return (zzeyo) this.adServiceFacade.zzb();
    }
}
