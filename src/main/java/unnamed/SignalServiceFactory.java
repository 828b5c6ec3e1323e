/*
 * Supplies the four objects a zzera subclass returns, built from two inputs: an AppComponent2
 * graph and a zzetc config. The constructor wires a fixed graph of provider objects once. Each
 * provider comes from the config, from providers the parent component holds, or from fields
 * assigned just before it. zza() and zzb() each assemble a new zzeql on every call, drawing on
 * those providers and on buildRequest() and buildSignalList(). zzc() and zzd() return whatever
 * fallbackProvider and encoderProvider yield from zzb(). No field is reassigned after
 * construction.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzavv;
import com.google.android.gms.internal.ads.zzawh;
import com.google.android.gms.internal.ads.zzbaq;
import com.google.android.gms.internal.ads.zzbru;
import com.google.android.gms.internal.ads.zzbyl;
import com.google.android.gms.internal.ads.zzbym;
import com.google.android.gms.internal.ads.zzbyo;
import com.google.android.gms.internal.ads.zzbyx;
import com.google.android.gms.internal.ads.zzcab;
import com.google.android.gms.internal.ads.zzchm;
import com.google.android.gms.internal.ads.zzchz;
import com.google.android.gms.internal.ads.zzclr;
import com.google.android.gms.internal.ads.zzclt;
import com.google.android.gms.internal.ads.zzclv;
import com.google.android.gms.internal.ads.zzclx;
import com.google.android.gms.internal.ads.zzclz;
import com.google.android.gms.internal.ads.zzcmb;
import com.google.android.gms.internal.ads.zzdou;
import com.google.android.gms.internal.ads.zzdow;
import com.google.android.gms.internal.ads.zzdoy;
import com.google.android.gms.internal.ads.zzdpa;
import com.google.android.gms.internal.ads.zzdpb;
import com.google.android.gms.internal.ads.zzdpx;
import com.google.android.gms.internal.ads.zzeoi;
import com.google.android.gms.internal.ads.zzeqi;
import com.google.android.gms.internal.ads.zzeql;
import com.google.android.gms.internal.ads.zzeqz;
import com.google.android.gms.internal.ads.zzera;
import com.google.android.gms.internal.ads.zzerd;
import com.google.android.gms.internal.ads.zzert;
import com.google.android.gms.internal.ads.zzerv;
import com.google.android.gms.internal.ads.zzesa;
import com.google.android.gms.internal.ads.zzese;
import com.google.android.gms.internal.ads.zzesg;
import com.google.android.gms.internal.ads.zzesi;
import com.google.android.gms.internal.ads.zzesk;
import com.google.android.gms.internal.ads.zzesp;
import com.google.android.gms.internal.ads.zzesr;
import com.google.android.gms.internal.ads.zzest;
import com.google.android.gms.internal.ads.zzesz;
import com.google.android.gms.internal.ads.zzetb;
import com.google.android.gms.internal.ads.zzetc;
import com.google.android.gms.internal.ads.zzetd;
import com.google.android.gms.internal.ads.zzete;
import com.google.android.gms.internal.ads.zzetf;
import com.google.android.gms.internal.ads.zzetg;
import com.google.android.gms.internal.ads.zzeth;
import com.google.android.gms.internal.ads.zzeti;
import com.google.android.gms.internal.ads.zzetj;
import com.google.android.gms.internal.ads.zzetl;
import com.google.android.gms.internal.ads.zzetm;
import com.google.android.gms.internal.ads.zzetn;
import com.google.android.gms.internal.ads.zzets;
import com.google.android.gms.internal.ads.zzetu;
import com.google.android.gms.internal.ads.zzetw;
import com.google.android.gms.internal.ads.zzfcq;
import com.google.android.gms.internal.ads.zzfdp;
import com.google.android.gms.internal.ads.zzfdv;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfdy;
import com.google.android.gms.internal.ads.zzffi;
import com.google.android.gms.internal.ads.zzffj;
import com.google.android.gms.internal.ads.zzfrn;
import com.google.android.gms.internal.ads.zzfvt;
import com.google.android.gms.internal.ads.zzgyj;
import com.google.android.gms.internal.ads.zzgyo;
import com.google.android.gms.internal.ads.zzgys;
import com.google.android.gms.internal.ads.zzgyt;
import com.google.android.gms.internal.ads.zzgyx;
import com.google.android.gms.internal.ads.zzgyz;
import com.google.android.gms.internal.ads.zzgza;
import com.google.android.gms.internal.ads.zzgzc;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class SignalServiceFactory extends zzera {
    /**
     * Supplies the appModule context and the scheduled-executor, ad-info, extra-signal,
     * signal-reporter, context and encoder-source providers used throughout.
     */
    public final AppComponent2 parent;
    /**
     * Read by several constructor providers and directly by buildRequest, buildSignalList and zzb
     * for strings, a PackageInfo, an int and a list.
     */
    public final zzetc config;
    /**
     * One instance is shared: zza, zzb and zzd all call zzb() on this same field.
     */
    public final zzgzc encoderProvider;
    public final zzgzc headerProvider;
    public final zzgzc footerProvider;
    public final zzgzc cacheProvider;
    public final zzgzc resultProvider;
    public final zzgzc settingsProvider;
    public final zzgzc dispatcherProvider;
    public final zzgzc lookupProvider;
    public final zzgzc tokenProvider;
    public final zzgzc sessionProvider;
    public final zzgzc bundleProvider;
    public final zzgzc clockProvider;
    public final zzgzc executorProvider;
    public final zzgzc bannerProvider;
    public final zzgzc dataProvider;
    public final zzgzc pairProvider;
    public final zzgzc gmsSignalsProvider;
    public final zzgzc buildUrlProvider;
    public final zzgzc httpProvider;
    public final zzgzc preProcessProvider;
    /**
     * Holds four entries keyed by zzfdp constants and feeds only signalsProvider.
     */
    public final zzgzc signalMap;
    public final zzgzc signalsProvider;
    public final zzgzc signalsList;
    public final zzgzc listProvider;
    /**
     * This is the only field zzc reads; it sits at the end of the chain pairProvider,
     * signalsProvider, signalsList, listProvider.
     */
    public final zzgzc fallbackProvider;

    public SignalServiceFactory(AppComponent2 component, zzetc config, zzchz handler) {
        this.parent = component;
        this.config = config;
        
        // Wrapped by zzgyo.zzc, like the four map entries, signalsProvider and fallbackProvider;
        // the other providers are stored unwrapped.
        this.encoderProvider = zzgyo.zzc(new zzffj(component.encoderSourceProvider));
        // headerProvider, footerProvider and cacheProvider each take only the config and must be
        // assigned before resultProvider reads them. Java rejects reading a final field before its
        // assignment, so this order cannot be reversed.
        this.headerProvider = new zzete(config);
        this.footerProvider = new zzetf(config);
        this.cacheProvider = new zzeth(config);
        
        // Combines ExecutorHolder2.INSTANCE, the component's context and scheduled executor,
        // zzfcq.zza(), and the three config-based providers above.
        this.resultProvider = new zzeqz(
            ExecutorHolder2.INSTANCE, component.contextProvider, 
            component.scheduledExecutorProvider, zzfcq.zza(),
            this.headerProvider, this.footerProvider, this.cacheProvider
        );
        
        // Shared by the dispatcher, lookup, session, banner and data providers, so it is built
        // before any of them.
        this.settingsProvider = new zzetd(config);
        
        this.dispatcherProvider = new zzerv(
            ChannelHolder.INSTANCE, component.contextProvider,
            this.settingsProvider, zzfcq.zza()
        );
        
        // Besides resultProvider, this is the only consumer of headerProvider.
        this.lookupProvider = new zzesg(
            ExecutorHolder2.INSTANCE, this.headerProvider,
            component.contextProvider, component.adInfoProvider,
            component.scheduledExecutorProvider, zzfcq.zza(),
            this.settingsProvider
        );
        
        // Token and session providers each take a holder singleton, zzfcq.zza() and one extra
        // input, the context or settingsProvider respectively.
        this.tokenProvider = new zzesk(
            ProducerHolder.INSTANCE, zzfcq.zza(), component.contextProvider
        );
        
        this.sessionProvider = new zzesr(
            ListenerHolder2.INSTANCE, zzfcq.zza(), this.settingsProvider
        );
        
        this.bundleProvider = new zzetb(
            AdsSingletonHolder.INSTANCE, component.scheduledExecutorProvider, component.contextProvider
        );
        
        this.clockProvider = new zzetw(zzfcq.zza());
        
        // Used only by bannerProvider, which also takes cacheProvider, the second consumer of that
        // field after resultProvider.
        this.executorProvider = new zzetg(config);
        
        this.bannerProvider = new zzets(
            component.adInfoProvider, this.executorProvider, this.cacheProvider,
            PairHolder.INSTANCE, zzfcq.zza(),
            this.settingsProvider, component.scheduledExecutorProvider
        );
        
        this.dataProvider = new zzesa(
            this.settingsProvider, ProviderHolder.INSTANCE,
            component.adInfoProvider, component.scheduledExecutorProvider,
            zzfcq.zza()
        );
        
        // Read only by the zzdpb built for signalsProvider below.
        this.pairProvider = new zzeti(config);
        
        // Each of the four providers comes from a no-argument factory and is wrapped by zzgyo.zzc
        // before being put in the map.
        this.gmsSignalsProvider = zzgyo.zzc(zzdow.zza());
        this.buildUrlProvider = zzgyo.zzc(zzdou.zza());
        this.httpProvider = zzgyo.zzc(zzdoy.zza());
        this.preProcessProvider = zzgyo.zzc(zzdpa.zza());
        
        // The builder is created with 4, matching the four zzb calls that follow; zzc() then
        // produces signalMap. Adding a key means changing both.
        zzgys builder = zzgyt.zzc(4);
        builder.zzb(zzfdp.GMS_SIGNALS, this.gmsSignalsProvider);
        builder.zzb(zzfdp.BUILD_URL, this.buildUrlProvider);
        builder.zzb(zzfdp.HTTP, this.httpProvider);
        builder.zzb(zzfdp.PRE_PROCESS, this.preProcessProvider);
        this.signalMap = builder.zzc();
        
        // Joins pairProvider, the context provider, zzfcq.zza() and the four-entry map into one
        // wrapped provider.
        this.signalsProvider = zzgyo.zzc(
            new zzdpb(
                this.pairProvider, component.contextProvider,
                zzfcq.zza(), this.signalMap
            )
        );
        
        // zzgza.zza(0, 1) is followed by exactly one zza call adding signalsProvider, so the
        // counts agree.
        zzgyz listBuilder = zzgza.zza(0, 1);
        listBuilder.zza(this.signalsProvider);
        this.signalsList = listBuilder.zzc();
        
        this.listProvider = new zzfdy(this.signalsList);
        
        // The result is wrapped by zzgyo.zzc and combines zzfcq.zza(), the scheduled executor and
        // listProvider.
        this.fallbackProvider = zzgyo.zzc(
            new zzfdx(
                zzfcq.zza(), component.scheduledExecutorProvider, this.listProvider
            )
        );
    }

    /**
     * Creates a new zzerd on each call from a new zzbyo, the zzcab.zza executor and three config
     * values. Both zza() and zzb() call it, so they never share an instance.
     */
    public final zzerd buildRequest() {
        zzbyo builder = new zzbyo();
        zzfvt executor = zzcab.zza;
        zzgyx.zzb(executor);
        String key = this.config.zzd();
        PackageInfo info = this.config.zzb();
        int version = this.config.zza();
        return new zzerd(builder, executor, key, info, version);
    }

    /**
     * Same pattern as buildRequest, with the list from config.zzf() also passed through zzgyx.zzb
     * before use.
     */
    public final zzest buildSignalList() {
        zzbaq builder = new zzbaq();
        zzfvt executor = zzcab.zza;
        zzgyx.zzb(executor);
        List signals = this.config.zzf();
        zzgyx.zzb(signals);
        return new zzest(builder, executor, signals);
    }

    @Override
    public final zzeql zza() {
        Context context = this.parent.appModule.context;
        zzgyx.zzb(context);
        zzbyl builder = new zzbyl();
        zzbym nextBuilder = new zzbym();
        // Here the extra-signal value is passed on as a plain Object; zzb() casts the same
        // provider's result to zzeqi.
        Object extraSignal = this.parent.extraSignalSourceProvider.zzb();
        zzerd request = this.buildRequest();
        zzest signals = this.buildSignalList();
        // The nine zzgyj values are passed to zzetn.zza by position. They share one type, so
        // swapping two of them still compiles but routes each to the wrong parameter.
        zzgyj signalProvider = zzgyo.zza(this.resultProvider);
        zzgyj configProvider = zzgyo.zza(this.dispatcherProvider);
        zzgyj dataProvider = zzgyo.zza(this.lookupProvider);
        zzgyj tokenProvider = zzgyo.zza(this.tokenProvider);
        zzgyj sessionProvider = zzgyo.zza(this.sessionProvider);
        zzgyj bundleProvider = zzgyo.zza(this.bundleProvider);
        zzgyj clockProvider = zzgyo.zza(this.clockProvider);
        zzgyj bannerProvider = zzgyo.zza(this.bannerProvider);
        zzgyj configProvider2 = zzgyo.zza(this.dataProvider);
        zzfvt executor2 = zzcab.zza;
        zzgyx.zzb(executor2);
        
        // The last two arguments are cast from zzb() results and throw ClassCastException if a
        // provider yields another type.
        return zzetn.zza(
            context, builder, nextBuilder, extraSignal, request, signals,
            signalProvider, configProvider, dataProvider,
            tokenProvider, sessionProvider, bundleProvider, clockProvider,
            bannerProvider, configProvider2, executor2,
            (zzffi) this.encoderProvider.zzb(),
            (zzdpx) this.parent.signalReporterProvider.zzb()
        );
    }

    /**
     * Builds a zzeql from one zzfrn holding six fixed entries followed by an array of six more. It
     * calls config.zzc() four times and the scheduled-executor provider several times rather than
     * caching the values.
     */
    @Override
    public final zzeql zzb() {
        Context context = this.parent.appModule.context;
        zzgyx.zzb(context);
        zzfvt executor = zzcab.zza;
        zzgyx.zzb(executor);
        zzbyl builder = new zzbyl();
        zzgyx.zzb(executor);
        String key = this.config.zzc();
        zzgyx.zzb(key);
        zzesp param = new zzesp(builder, executor, key);
        // The first entry comes from zzetl.zza with zzeoi.zza(), the scheduled executor and -1.
        zzeqi provider = zzetl.zza(param, zzeoi.zza(),
            (ScheduledExecutorService) this.parent.scheduledExecutorProvider.zzb(), -1);
        zzbru builder3 = new zzbru();
        ScheduledExecutorService service = (ScheduledExecutorService) this.parent.scheduledExecutorProvider.zzb();
        Context context1 = this.parent.appModule.context;
        zzgyx.zzb(context1);
        // The second entry wraps a new zzbru, the scheduled executor and the context through
        // zzetl.zzb.
        zzesz param2 = new zzesz(builder3, service, context1);
        zzeqi provider2 = zzetl.zzb(param2,
            (ScheduledExecutorService) this.parent.scheduledExecutorProvider.zzb());
        zzbyo builder2 = new zzbyo();
        Context context2 = this.parent.appModule.context;
        zzgyx.zzb(context2);
        ScheduledExecutorService executor2 = (ScheduledExecutorService) this.parent.scheduledExecutorProvider.zzb();
        zzgyx.zzb(executor);
        zzetc config = this.config;
        // The third entry is built from config values through the static zzeqz.zza and wrapped by
        // zzetm.zza, not read from the resultProvider field.
        zzeqi provider3 = zzetm.zza(
            zzeqz.zza(builder2, context2, executor2,
                executor, config.zza(),
                zzetf.zzc(config),
                zzeth.zzc(this.config)),
            (ScheduledExecutorService) this.parent.scheduledExecutorProvider.zzb());
        zzgyx.zzb(executor);
        zzetu param4 = new zzetu(executor);
        zzeqi provider4 = zzetl.zzc(param4,
            (ScheduledExecutorService) this.parent.scheduledExecutorProvider.zzb());
        zzetj rule = zzetj.zza;
        Context context3 = this.parent.appModule.context;
        zzgyx.zzb(context3);
        String key2 = this.config.zzc();
        zzgyx.zzb(key2);
        zzgyx.zzb(executor);
        // The fourth fixed value takes null as its first argument along with the context, the key
        // and the executor.
        zzert param5 = new zzert(null, context3, key2, executor);
        // All six slots are filled below, in index order; an unset slot would reach zzfrn.zzp as
        // null.
        zzeqi[] providers = new zzeqi[6];
        
        zzawh builder4 = new zzawh();
        zzgyx.zzb(executor);
        Context context4 = this.parent.appModule.context;
        zzgyx.zzb(context4);
        zzesi param6 = new zzesi(builder4, executor, context4);
        providers[0] = param6;
        
        // Storing zzest and zzerd in a zzeqi[] compiles, so both types are zzeqi. The helpers
        // therefore supply fresh entries here as well.
        zzest executor3 = this.buildSignalList();
        providers[1] = executor3;
        
        zzerd request = this.buildRequest();
        providers[2] = request;
        
        zzbyo builder5 = new zzbyo();
        int version = this.config.zza();
        Context context5 = this.parent.appModule.context;
        zzgyx.zzb(context5);
        // The ad-info provider's result is cast to zzbyx here and again for slot 5.
        zzbyx bundle = (zzbyx) this.parent.adInfoProvider.zzb();
        ScheduledExecutorService executor4 = (ScheduledExecutorService) this.parent.scheduledExecutorProvider.zzb();
        zzgyx.zzb(executor);
        String key3 = this.config.zzc();
        zzgyx.zzb(key3);
        zzese param7 = new zzese(builder5, version, context5,
            bundle, executor4, executor, key3);
        providers[3] = param7;
        
        // Slot 4 is the component's extra-signal provider result, cast to zzeqi.
        zzeqi config2 = (zzeqi) this.parent.extraSignalSourceProvider.zzb();
        providers[4] = config2;
        
        String key4 = this.config.zzc();
        zzgyx.zzb(key4);
        zzavv builder6 = new zzavv();
        zzbyx bundle2 = (zzbyx) this.parent.adInfoProvider.zzb();
        ScheduledExecutorService executor5 = (ScheduledExecutorService) this.parent.scheduledExecutorProvider.zzb();
        zzgyx.zzb(executor);
        // Slot 5 comes from the static zzesa.zza with its own key and zzavv, not from the
        // dataProvider field.
        providers[5] = zzesa.zza(key4, builder6, bundle2, executor5, executor);
        
        // Order matters: the six single values are passed first, then the array contents as built
        // above.
        zzfrn list = zzfrn.zzp(provider, provider2,
            provider3, provider4, rule, param5, providers);
        
        return new zzeql(context, executor, list,
            (zzffi) this.encoderProvider.zzb(),
            (zzdpx) this.parent.signalReporterProvider.zzb());
    }

    @Override
    public final zzfdv zzc() {
        // Each call returns whatever the wrapped fallbackProvider yields, cast to zzfdv.
        return (zzfdv) this.fallbackProvider.zzb();
    }

    @Override
    public final zzffi zzd() {
        // Returns from the same encoderProvider that zza() and zzb() pass into every zzeql they
        // build.
        return (zzffi) this.encoderProvider.zzb();
    }
}
