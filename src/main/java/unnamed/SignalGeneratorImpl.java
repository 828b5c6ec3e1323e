/*
 * Wires, for one request config, the providers behind zzb and builds the zzeql returned by zza
 * from twelve signal sources. The constructor builds a fixed provider graph once. Four stage
 * providers go into a map keyed by zzfdp names, which feeds one generator together with request
 * info and a parent dependency. That generator goes into a one-entry collection, then a pipeline,
 * then a final provider that also takes the parent's scheduled executor. zzb reads the end of that
 * graph. zza creates new client and source objects on every call, drawing on the parent's context,
 * scheduler, shared info, extra signals and monitor providers and on values read from config.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzavv;
import com.google.android.gms.internal.ads.zzawh;
import com.google.android.gms.internal.ads.zzbaq;
import com.google.android.gms.internal.ads.zzbru;
import com.google.android.gms.internal.ads.zzbyl;
import com.google.android.gms.internal.ads.zzbyo;
import com.google.android.gms.internal.ads.zzbyx;
import com.google.android.gms.internal.ads.zzcab;
import com.google.android.gms.internal.ads.zzcih;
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
import com.google.android.gms.internal.ads.zzerd;
import com.google.android.gms.internal.ads.zzerf;
import com.google.android.gms.internal.ads.zzerg;
import com.google.android.gms.internal.ads.zzerh;
import com.google.android.gms.internal.ads.zzeri;
import com.google.android.gms.internal.ads.zzerj;
import com.google.android.gms.internal.ads.zzerk;
import com.google.android.gms.internal.ads.zzerl;
import com.google.android.gms.internal.ads.zzerm;
import com.google.android.gms.internal.ads.zzern;
import com.google.android.gms.internal.ads.zzerr;
import com.google.android.gms.internal.ads.zzert;
import com.google.android.gms.internal.ads.zzesa;
import com.google.android.gms.internal.ads.zzese;
import com.google.android.gms.internal.ads.zzesi;
import com.google.android.gms.internal.ads.zzesp;
import com.google.android.gms.internal.ads.zzest;
import com.google.android.gms.internal.ads.zzesz;
import com.google.android.gms.internal.ads.zzetj;
import com.google.android.gms.internal.ads.zzetl;
import com.google.android.gms.internal.ads.zzetm;
import com.google.android.gms.internal.ads.zzetu;
import com.google.android.gms.internal.ads.zzfcq;
import com.google.android.gms.internal.ads.zzfdp;
import com.google.android.gms.internal.ads.zzfdv;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfdy;
import com.google.android.gms.internal.ads.zzffi;
import com.google.android.gms.internal.ads.zzffj;
import com.google.android.gms.internal.ads.zzfrn;
import com.google.android.gms.internal.ads.zzfvt;
import com.google.android.gms.internal.ads.zzgyo;
import com.google.android.gms.internal.ads.zzgys;
import com.google.android.gms.internal.ads.zzgyt;
import com.google.android.gms.internal.ads.zzgyx;
import com.google.android.gms.internal.ads.zzgyz;
import com.google.android.gms.internal.ads.zzgza;
import com.google.android.gms.internal.ads.zzgzc;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class SignalGeneratorImpl extends zzerr {
  /**
   * Supplies the context, scheduled executor, shared info, extra signals and signal monitor. Its
   * providers are read again on each zza call rather than kept here.
   */
  public final AppComponent2 parent;
  public final zzgzc requestInfoProvider;
  public final zzgzc generatorsProvider;
  public final zzgzc pipelineProvider;
  public final zzgzc signalsGeneratorProvider;
  public final zzgzc signalsProvider;
  public final zzgzc signalsMapProvider;
  public final zzgzc buildUrlProvider;
  public final zzgzc gmsSignalsProvider;
  public final zzgzc httpProvider;
  public final zzgzc preProcessProvider;
  public final zzgzc finalProvider;
  /**
   * zzern wraps it for requestInfoProvider, and in zza the zzerg, zzerh, zzeri, zzerj, zzerk,
   * zzerl and zzerm helpers read values from it.
   */
  public final zzerf config;

  public SignalGeneratorImpl(AppComponent2 parent, zzerf config, zzcih unused) {
    this.parent = parent;
    this.config = config;
    zzgzc signalsSource = parent.signalsSourceProvider;
    // Built from the parent's signals source. zza casts its value to zzffi for the result.
    signalsProvider = zzgyo.zzc(new zzffj(signalsSource));
    requestInfoProvider = new zzern(config);
    gmsSignalsProvider = zzgyo.zzc(zzdow.zza());
    buildUrlProvider = zzgyo.zzc(zzdou.zza());
    httpProvider = zzgyo.zzc(zzdoy.zza());
    preProcessProvider = zzgyo.zzc(zzdpa.zza());
    // Sized for the four stage providers added below. Those providers are created first because
    // the map takes them by reference.
    final zzgys signalsMapBuilder = zzgyt.zzc(4);
    signalsMapBuilder.zzb(zzfdp.GMS_SIGNALS, gmsSignalsProvider);
    signalsMapBuilder.zzb(zzfdp.BUILD_URL, buildUrlProvider);
    signalsMapBuilder.zzb(zzfdp.HTTP, httpProvider);
    signalsMapBuilder.zzb(zzfdp.PRE_PROCESS, preProcessProvider);
    signalsMapProvider = signalsMapBuilder.zzc();
    // The only generator in the graph. It combines request info, the parent's generator
    // dependency, a zzfcq value and the stage map.
    signalsGeneratorProvider = zzgyo.zzc(new zzdpb(
        requestInfoProvider,
        parent.generatorDependencyProvider,
        zzfcq.zza(),
        signalsMapProvider));
    // Collects the single generator that feeds the pipeline.
    final zzgyz generatorsBuilder = zzgza.zza(0, 1);
    generatorsBuilder.zza(signalsGeneratorProvider);
    generatorsProvider = generatorsBuilder.zzc();
    pipelineProvider = new zzfdy(generatorsProvider);
    // End of the graph, joining the pipeline with the parent's scheduled executor. zzb reads from
    // it.
    finalProvider =
      zzgyo.zzc(new zzfdx(
        zzfcq.zza(), parent.scheduledExecutorProvider, pipelineProvider));
  }

  @Override
  public final zzfdv zzb() {
    // The cast means the final provider must yield a zzfdv, or this throws ClassCastException.
    return (zzfdv) finalProvider.zzb();
  }

  @Override
  public final zzeql zza() {
    Context context = parent.contextModule.context;
    zzgyx.zzb(context);
    // This one static executor is passed to every source below that takes an executor.
    zzfvt executor = zzcab.zza;
    zzgyx.zzb(executor);
    zzbyl nameClient = new zzbyl();
    zzgyx.zzb(executor);
    String name = zzerg.zza(config);
    zzesp nameSource = new zzesp(nameClient, executor, name);
    zzeqi nameSignals = zzetl.zza(nameSource, zzeoi.zza(),
        (ScheduledExecutorService) parent.scheduledExecutorProvider.zzb(), 0);
    zzbru contextClient = new zzbru();
    // The scheduler is fetched from the parent's provider again for each source instead of being
    // held once.
    ScheduledExecutorService scheduler = (ScheduledExecutorService) parent.scheduledExecutorProvider.zzb();
    Context sourceContext = parent.contextModule.context;
    zzgyx.zzb(sourceContext);
    zzesz contextSource = new zzesz(contextClient, scheduler, sourceContext);
    zzeqi contextSignals = zzetl.zzb(contextSource,
        (ScheduledExecutorService) parent.scheduledExecutorProvider.zzb());
    zzbyo adapterClient = new zzbyo();
    sourceContext = parent.contextModule.context;
    zzgyx.zzb(sourceContext);
    scheduler = (ScheduledExecutorService) parent.scheduledExecutorProvider.zzb();
    zzgyx.zzb(executor);
    zzeqi adapterSignals = zzetm.zza(zzeqz.zza(adapterClient, sourceContext, scheduler, executor,
            zzerh.zza(config), zzerj.zza(config), zzerk.zza(config)),
        (ScheduledExecutorService) parent.scheduledExecutorProvider.zzb());
    zzgyx.zzb(executor);
    zzeqi executorSignals = zzetl.zzc(new zzetu(executor),
        (ScheduledExecutorService) parent.scheduledExecutorProvider.zzb());
    // A static instance, so it is the same object on every call.
    zzetj staticSignals = zzetj.zza;
    sourceContext = parent.contextModule.context;
    zzgyx.zzb(sourceContext);
    name = zzerg.zza(config);
    zzgyx.zzb(executor);
    zzert nameContextSignals = new zzert(null, sourceContext, name, executor);
    // Every slot from 0 to 5 is filled below before the array is passed on, since nothing fills it
    // later.
    zzeqi[] moreSignals = new zzeqi[6];
    zzawh cacheClient = new zzawh();
    zzgyx.zzb(executor);
    sourceContext = parent.contextModule.context;
    zzgyx.zzb(sourceContext);
    moreSignals[0] = new zzesi(cacheClient, executor, sourceContext);
    zzbaq listClient = new zzbaq();
    zzgyx.zzb(executor);
    List list = zzeri.zza(config);
    moreSignals[1] = new zzest(listClient, executor, list);
    zzbyo packageClient = new zzbyo();
    zzgyx.zzb(executor);
    String packageName = zzerl.zza(config);
    PackageInfo packageInfo = zzerm.zza(config);
    int configValue = zzerh.zza(config);
    // The int read by zzerh.zza(config) also goes to the adapter source and to the source in slot
    // 3.
    moreSignals[2] = new zzerd(packageClient, executor, packageName, packageInfo, configValue);
    zzbyo sharedClient = new zzbyo();
    configValue = zzerh.zza(config);
    sourceContext = parent.contextModule.context;
    zzgyx.zzb(sourceContext);
    zzbyx sharedInfo = (zzbyx) parent.sharedInfoProvider.zzb();
    scheduler = (ScheduledExecutorService) parent.scheduledExecutorProvider.zzb();
    zzgyx.zzb(executor);
    name = zzerg.zza(config);
    moreSignals[3] = new zzese(sharedClient,
            configValue,
            sourceContext,
            sharedInfo,
            scheduler,
            executor,
            name);
    // Taken as the parent builds it rather than created here.
    moreSignals[4] = (zzeqi) parent.extraSignalsProvider.zzb();
    name = zzerg.zza(config);
    zzavv cachedClient = new zzavv();
    sharedInfo = (zzbyx) parent.sharedInfoProvider.zzb();
    scheduler = (ScheduledExecutorService) parent.scheduledExecutorProvider.zzb();
    zzgyx.zzb(executor);
    moreSignals[5] = zzesa.zza(name, cachedClient, sharedInfo, scheduler, executor);
    // Joins the six named sources and the six in the array into one collection. It goes to zzeql
    // with the context, executor, signals value and monitor.
    zzfrn allSignals = zzfrn.zzp(nameSignals, contextSignals, adapterSignals, executorSignals,
        staticSignals, nameContextSignals, moreSignals);
    zzffi signals = (zzffi) signalsProvider.zzb();
    zzdpx monitor = (zzdpx) parent.signalMonitorProvider.zzb();
    return new zzeql(context, executor, allSignals, signals, monitor);
  }
}
