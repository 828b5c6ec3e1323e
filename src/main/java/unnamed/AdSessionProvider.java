/*
 * Assembles a graph of zzgzc providers in the constructor and hands out one session object through
 * zza. The constructor builds three sets (signals, ads, plugins) from providers held by the
 * AdsConfig. It feeds those sets, together with factories from the zzcrp module, into zzcux and
 * zzcsz, and then into zzcql with two zzcqi-based factories and the component's session context.
 * Fields are assigned in dependency order, so each provider exists before any constructor that
 * takes it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcjj;
import com.google.android.gms.internal.ads.zzcoy;
import com.google.android.gms.internal.ads.zzcqg;
import com.google.android.gms.internal.ads.zzcqh;
import com.google.android.gms.internal.ads.zzcqi;
import com.google.android.gms.internal.ads.zzcqj;
import com.google.android.gms.internal.ads.zzcqk;
import com.google.android.gms.internal.ads.zzcql;
import com.google.android.gms.internal.ads.zzcrp;
import com.google.android.gms.internal.ads.zzcrq;
import com.google.android.gms.internal.ads.zzcrr;
import com.google.android.gms.internal.ads.zzcrs;
import com.google.android.gms.internal.ads.zzcrt;
import com.google.android.gms.internal.ads.zzcsz;
import com.google.android.gms.internal.ads.zzcux;
import com.google.android.gms.internal.ads.zzcwd;
import com.google.android.gms.internal.ads.zzcwq;
import com.google.android.gms.internal.ads.zzcwu;
import com.google.android.gms.internal.ads.zzczm;
import com.google.android.gms.internal.ads.zzgyo;
import com.google.android.gms.internal.ads.zzgyx;
import com.google.android.gms.internal.ads.zzgyz;
import com.google.android.gms.internal.ads.zzgza;
import com.google.android.gms.internal.ads.zzgzc;

public final class AdSessionProvider implements zzcqh {
    public final AppComponent2 component;
    public final AdsConfig config;
    public final zzgzc signalsFactory;
    public final zzgzc requestFactory;
    public final zzgzc signalsSet;
    public final zzgzc signalsSource;
    public final zzgzc adsSet;
    public final zzgzc adsSource;
    public final zzgzc storage;
    public final zzgzc clock;
    public final zzgzc dispatcher;
    public final zzgzc scheduler;
    public final zzgzc pluginSet;
    public final zzgzc pluginSource;
    public final zzgzc adsCore;
    public final zzgzc pluginFactory;
    public final zzgzc sessionStore;
    public final zzgzc sessionSupplier;

    public AdSessionProvider(AppComponent2 component, AdsConfig config,
                             zzcrp baseModule, zzcqi signalsModule, zzcjj clientModule) {
        this.component = component;
        this.config = config;
        this.signalsFactory = new zzcrt(baseModule);
        this.requestFactory = new zzcrq(baseModule);
        // Both builder arguments match the calls that follow: here 0 zzb calls and 2 zza calls,
        // for the ads set 4 and 3, for the plugin set 1 and 1. Keep the counts in step when adding
        // or removing a provider.
        zzgyz signalsSetBuilder = zzgza.zza(0, 2);
        signalsSetBuilder.zza(config.primarySignalProvider);
        signalsSetBuilder.zza(config.secondarySignalProvider);
        this.signalsSet = signalsSetBuilder.zzc();
        // Only signalsSource, adsSource, scheduler and sessionSupplier go through zzgyo.zzc; the
        // other providers are stored as created.
        this.signalsSource = zzgyo.zzc(new zzcwd(signalsSet));
        zzgyz adsSetBuilder = zzgza.zza(4, 3);
        adsSetBuilder.zzb(config.firstAdsSetProvider);
        adsSetBuilder.zzb(config.secondAdsSetProvider);
        adsSetBuilder.zzb(config.thirdAdsSetProvider);
        adsSetBuilder.zza(config.firstAdsProvider);
        adsSetBuilder.zza(config.secondAdsProvider);
        adsSetBuilder.zza(config.thirdAdsProvider);
        adsSetBuilder.zzb(config.fourthAdsSetProvider);
        this.adsSet = adsSetBuilder.zzc();
        this.adsSource = zzgyo.zzc(new zzcwq(adsSet));
        this.storage = new zzcrr(baseModule);
        this.clock = new zzcrs(baseModule);
        zzgzc dispatcherConfig = config.dispatcherConfigProvider;
        zzgzc dispatcherContext = config.dispatcherContextProvider;
        // Takes requestFactory, storage and clock, so those fields must be assigned above this
        // line.
        this.dispatcher = new zzcux(requestFactory, storage, dispatcherConfig, clock, dispatcherContext);
        this.scheduler = zzgyo.zzc(zzczm.zza());
        zzgyz pluginSetBuilder = zzgza.zza(1, 1);
        pluginSetBuilder.zza(config.pluginProvider);
        pluginSetBuilder.zzb(config.pluginSetProvider);
        this.pluginSet = pluginSetBuilder.zzc();
        this.pluginSource = new zzcwu(pluginSet);
        zzgzc adsCoreParam = config.adsCoreParamProvider;
        // Combines everything built so far: both zzcrp factories, the signal and ads sources, the
        // dispatcher, the scheduler, the plugin source and one config parameter.
        this.adsCore = new zzcsz(signalsFactory, requestFactory, signalsSource,
                adsSource, adsCoreParam, dispatcher, scheduler, pluginSource);
        this.pluginFactory = new zzcqk(signalsModule);
        this.sessionStore = new zzcqj(signalsModule);
        zzgzc sessionContext = component.sessionContextProvider;
        // The end of the chain; besides adsCore it takes only the two zzcqi factories and the
        // component's session context provider.
        this.sessionSupplier = zzgyo.zzc(new zzcql(adsCore, pluginFactory, sessionStore, sessionContext));
    }

    @Override
    public final zzcoy zza() {
        // The supplied value is cast to zzcqg, so zzcql must yield that type or a
        // ClassCastException is thrown; it then passes through zzgyx.zzb and is returned as a
        // zzcoy.
        zzcqg session = (zzcqg) sessionSupplier.zzb();
        zzgyx.zzb(session);
        return session;
    }
}
