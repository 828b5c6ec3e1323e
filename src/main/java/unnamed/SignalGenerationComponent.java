/*
 * Builds a fixed graph of zzgzc nodes in its constructor, from a ComponentModule, a zzae, a zzdqk,
 * a zzcun and further arguments, and keeps each node in a public final field so later nodes can
 * take it as a constructor argument. One path runs from the module's input providers through
 * signal collection, a token pipeline, an update generator and an engine wrapper into a single
 * collection list, which listCollector and then listReader consume. listReader feeds listProvider,
 * signalBuilder and signalResult directly. signalResult also takes responseAdapter, which comes
 * from a request and response chain. signalBuilder also takes signalAdapter, which wraps a
 * 36-entry aggregate list and signalSink. The three overridden accessors call zzb() on
 * generatorPipeline, signalSink or signalResult and cast the value, so they depend only on fields
 * the constructor has already assigned.
 */
package unnamed;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaf;
import com.google.android.gms.ads.nonagon.signalgeneration.zzag;
import com.google.android.gms.ads.nonagon.signalgeneration.zzah;
import com.google.android.gms.ads.nonagon.signalgeneration.zzai;
import com.google.android.gms.ads.nonagon.signalgeneration.zzal;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import com.google.android.gms.internal.ads.zzckr;
import com.google.android.gms.internal.ads.zzcsj;
import com.google.android.gms.internal.ads.zzcsq;
import com.google.android.gms.internal.ads.zzcss;
import com.google.android.gms.internal.ads.zzcui;
import com.google.android.gms.internal.ads.zzcun;
import com.google.android.gms.internal.ads.zzcup;
import com.google.android.gms.internal.ads.zzcuq;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzcuu;
import com.google.android.gms.internal.ads.zzdob;
import com.google.android.gms.internal.ads.zzdoj;
import com.google.android.gms.internal.ads.zzdol;
import com.google.android.gms.internal.ads.zzdom;
import com.google.android.gms.internal.ads.zzdpf;
import com.google.android.gms.internal.ads.zzdpn;
import com.google.android.gms.internal.ads.zzdpp;
import com.google.android.gms.internal.ads.zzdpr;
import com.google.android.gms.internal.ads.zzdps;
import com.google.android.gms.internal.ads.zzdpt;
import com.google.android.gms.internal.ads.zzdqb;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzdqt;
import com.google.android.gms.internal.ads.zzdqv;
import com.google.android.gms.internal.ads.zzdud;
import com.google.android.gms.internal.ads.zzdue;
import com.google.android.gms.internal.ads.zzdug;
import com.google.android.gms.internal.ads.zzdui;
import com.google.android.gms.internal.ads.zzduk;
import com.google.android.gms.internal.ads.zzdul;
import com.google.android.gms.internal.ads.zzdum;
import com.google.android.gms.internal.ads.zzdup;
import com.google.android.gms.internal.ads.zzduq;
import com.google.android.gms.internal.ads.zzduu;
import com.google.android.gms.internal.ads.zzdvl;
import com.google.android.gms.internal.ads.zzdyf;
import com.google.android.gms.internal.ads.zzdyx;
import com.google.android.gms.internal.ads.zzdzf;
import com.google.android.gms.internal.ads.zzdzi;
import com.google.android.gms.internal.ads.zzdzl;
import com.google.android.gms.internal.ads.zzdzn;
import com.google.android.gms.internal.ads.zzdzr;
import com.google.android.gms.internal.ads.zzdzw;
import com.google.android.gms.internal.ads.zzdzz;
import com.google.android.gms.internal.ads.zzeah;
import com.google.android.gms.internal.ads.zzehp;
import com.google.android.gms.internal.ads.zzejw;
import com.google.android.gms.internal.ads.zzeke;
import com.google.android.gms.internal.ads.zzeki;
import com.google.android.gms.internal.ads.zzekm;
import com.google.android.gms.internal.ads.zzekq;
import com.google.android.gms.internal.ads.zzekt;
import com.google.android.gms.internal.ads.zzelb;
import com.google.android.gms.internal.ads.zzelf;
import com.google.android.gms.internal.ads.zzelj;
import com.google.android.gms.internal.ads.zzelp;
import com.google.android.gms.internal.ads.zzels;
import com.google.android.gms.internal.ads.zzelw;
import com.google.android.gms.internal.ads.zzemd;
import com.google.android.gms.internal.ads.zzemj;
import com.google.android.gms.internal.ads.zzemn;
import com.google.android.gms.internal.ads.zzemr;
import com.google.android.gms.internal.ads.zzemw;
import com.google.android.gms.internal.ads.zzena;
import com.google.android.gms.internal.ads.zzene;
import com.google.android.gms.internal.ads.zzeni;
import com.google.android.gms.internal.ads.zzenq;
import com.google.android.gms.internal.ads.zzenu;
import com.google.android.gms.internal.ads.zzeny;
import com.google.android.gms.internal.ads.zzeom;
import com.google.android.gms.internal.ads.zzeoq;
import com.google.android.gms.internal.ads.zzeou;
import com.google.android.gms.internal.ads.zzeoy;
import com.google.android.gms.internal.ads.zzepb;
import com.google.android.gms.internal.ads.zzepk;
import com.google.android.gms.internal.ads.zzepr;
import com.google.android.gms.internal.ads.zzepv;
import com.google.android.gms.internal.ads.zzepz;
import com.google.android.gms.internal.ads.zzeqc;
import com.google.android.gms.internal.ads.zzeqg;
import com.google.android.gms.internal.ads.zzeqm;
import com.google.android.gms.internal.ads.zzequ;
import com.google.android.gms.internal.ads.zzevv;
import com.google.android.gms.internal.ads.zzews;
import com.google.android.gms.internal.ads.zzfaz;
import com.google.android.gms.internal.ads.zzfcq;
import com.google.android.gms.internal.ads.zzfcu;
import com.google.android.gms.internal.ads.zzfdp;
import com.google.android.gms.internal.ads.zzfdx;
import com.google.android.gms.internal.ads.zzfdy;
import com.google.android.gms.internal.ads.zzffc;
import com.google.android.gms.internal.ads.zzffi;
import com.google.android.gms.internal.ads.zzfvs;
import com.google.android.gms.internal.ads.zzgyo;
import com.google.android.gms.internal.ads.zzgyq;
import com.google.android.gms.internal.ads.zzgys;
import com.google.android.gms.internal.ads.zzgyt;
import com.google.android.gms.internal.ads.zzgyz;
import com.google.android.gms.internal.ads.zzgza;
import com.google.android.gms.internal.ads.zzgzc;

/**
 * Holds every node of the graph as a public final field. The declarations are in a mostly
 * alphabetical order, not construction order, so the constructor body, not this list, shows which
 * node depends on which.
 */
public final class SignalGenerationComponent extends zzh{

    public final zzgzc adapterProvider;
    public final zzgzc aggregateList;
    public final zzgzc aggregator;
    public final zzgzc auxFactory;
    public final zzgzc chainEngine;
    public final zzgzc collectionList;
    public final zzgzc collectorPipeline;
    public final zzgzc combinedProvider;
    public final zzgzc compositeSource;
    /**
     * The only field not of type zzgzc. The constructor reads many providers straight off it, such
     * as commonProvider, readerInputProvider and signalInputProvider, and passes them into node
     * constructors and into the aggregate list.
     */
    public final ComponentModule componentModule;
    public final zzgzc configProvider;
    public final zzgzc configResolver;
    public final zzgzc configSource;
    public final zzgzc configWrapper;
    public final zzgzc contextAdapter;
    public final zzgzc contextProvider;
    public final zzgzc contextWrapper;
    public final zzgzc dataCollector;
    public final zzgzc dataProvider;
    public final zzgzc delegateProvider;
    public final zzgzc dependencyAdapter;
    public final zzgzc dependencyProvider;
    public final zzgzc dependencyWrapper;
    public final zzgzc emitterAdapter;
    public final zzgzc emitterProvider;
    public final zzgzc emitterWrapper;
    public final zzgzc engineWrapper;
    public final zzgzc factoryProvider;
    public final zzgzc factoryWrapper;
    public final zzgzc fifthAdapter;
    public final zzgzc fifthAggregator;
    public final zzgzc fifthEngine;
    public final zzgzc fifthFactory;
    public final zzgzc fifthProvider;
    public final zzgzc fifthResolver;
    public final zzgzc fifthSource;
    public final zzgzc fifthWrapper;
    public final zzgzc firstSource;
    public final zzgzc firstSourceFactory;
    public final zzgzc firstSourceWrapper;
    public final zzgzc fourthAdapter;
    public final zzgzc fourthAggregator;
    public final zzgzc fourthEngine;
    public final zzgzc fourthFactory;
    public final zzgzc fourthProvider;
    public final zzgzc fourthResolver;
    public final zzgzc fourthSource;
    public final zzgzc fourthWrapper;
    public final zzgzc generatorPipeline;
    public final zzgzc listCollector;
    public final zzgzc listProvider;
    public final zzgzc listReader;
    public final zzgzc lazyFactory;
    public final zzgzc mergeEngine;
    public final zzgzc mergedModules;
    public final zzgzc nullableWrapper;
    public final zzgzc nullableSource;
    public final zzgzc requestBuilder;
    public final zzgzc requestGenerator;
    public final zzgzc responseAdapter;
    public final zzgzc responseBuilder;
    public final zzgzc updateGenerator;
    public final zzgzc resolverChain;
    public final zzgzc resolverProvider;
    public final zzgzc rendererSource;
    public final zzgzc secondCollector;
    public final zzgzc secondEngine;
    public final zzgzc secondSourceProvider;
    public final zzgzc secondWrapper;
    public final zzgzc signalAdapter;
    public final zzgzc signalBuilder;
    public final zzgzc signalCollector;
    public final zzgzc signalGenerator;
    public final zzgzc signalModules;
    public final zzgzc signalSink;
    public final zzgzc signalsSource;
    public final zzgzc sixthEngine;
    public final zzgzc sixthSource;
    public final zzgzc sixthWrapper;
    public final zzgzc staticModules;
    public final zzgzc staticRequestProvider;
    public final zzgzc staticSignalsProvider;
    public final zzgzc staticSignalsWrapper;
    public final zzgzc thirdProvider;
    public final zzgzc thirdEngine;
    public final zzgzc thirdAdapter;
    public final zzgzc thirdAggregator;
    public final zzgzc tokenPipeline;
    public final zzgzc sourcesByType;
    public final zzgzc signalResult;


    /**
     * The Java language fixes the assignment order here. Each final field is passed to
     * constructors further down, and reading a blank final field through this before it is
     * definitely assigned does not compile. Moving a line above the line that assigns a field it
     * reads is therefore a compile error. zzaeVar yields three nodes: contextProvider through
     * zzaf, adapterProvider through zzag and contextWrapper through zzah. zzcunVar yields four:
     * auxFactory, dependencyProvider, firstSourceFactory and factoryProvider.
     */
    public SignalGenerationComponent(final ComponentModule componentModule, zzae zzaeVar, zzcsj zzcsjVar, zzdqk zzdqkVar, zzcun zzcunVar, final zzews zzewsVar, zzevv zzevvVar, zzckr zzckrVar) {
        this.componentModule = componentModule;
        // Built directly rather than through zzgyo.zzc. The same object is passed to both
        // signalGenerator and signalBuilder.
        this.delegateProvider = new zzdum(componentModule.commonProvider);
        this.contextProvider = zzgyo.zzc(new zzaf(zzaeVar));
        // Shared by four later nodes: signalGenerator, staticSignalsWrapper, fifthEngine and
        // signalBuilder.
        this.staticSignalsProvider = zzgyo.zzc(zzdup.zza());
        // Takes five inputs, three of them built just above. signalCollector is its only consumer
        // in this constructor.
        this.signalGenerator = zzgyo.zzc(new zzdob(componentModule.commonProvider, this.delegateProvider, componentModule.signalInputProvider, this.contextProvider, this.staticSignalsProvider));
        this.signalsSource = zzgyo.zzc(zzdoj.zza());
        this.rendererSource = zzgyo.zzc(zzdol.zza());
        // Map builder with two entries, keyed by the zzfdp constants SIGNALS and RENDERER. The
        // argument 2 equals the number of zzb calls that follow.
        zzgys zzgysVar = zzgyt.zzc(2);
        zzgysVar.zzb(zzfdp.SIGNALS, this.signalsSource);
        zzgysVar.zzb(zzfdp.RENDERER, this.rendererSource);
        this.sourcesByType = zzgysVar.zzc();
        // Joins the signal generator with the keyed map of sources. It is the inner node of
        // dataCollector, which becomes the first entry of collectionList.
        this.signalCollector = new zzdpf(this.signalGenerator, this.sourcesByType);
        this.dataCollector = zzgyo.zzc(new zzdom(zzfcq.zza(), this.signalCollector));
        // The most widely shared node. It is passed to thirteen later constructors, from
        // generatorPipeline through signalBuilder, so changing its construction affects nearly
        // every branch of the graph.
        this.auxFactory = new zzcuu(zzcunVar);
        this.staticRequestProvider = zzgyo.zzc(zzduk.zza());
        this.adapterProvider = zzgyo.zzc(new zzag(zzaeVar));

        // Also returned by zza(). collectorPipeline and mergeEngine read it as well.
        this.generatorPipeline = zzgyo.zzc(new zzdpt(componentModule.pipelineInputProvider, componentModule.pipelineConfigProvider, this.auxFactory, this.staticRequestProvider, this.adapterProvider));

        // In every list builder in this constructor, the first argument equals the number of zzb
        // calls and the second the number of zza calls that follow. Here there are two zzb calls
        // and no zza call. Keep the arguments in step with the calls when editing.
        zzgyz zzgyzVar = zzgza.zza(2, 0);
        zzgyzVar.zzb(zzdpp.zza());
        zzgyzVar.zzb(zzdpr.zza());
        this.signalModules = zzgyzVar.zzc();

        // Chains generatorPipeline with the two-module set and the module's
        // collectorInputProvider. tokenPipeline is its only consumer.
        this.collectorPipeline = zzgyo.zzc(new zzdqb(this.generatorPipeline, this.signalModules, componentModule.collectorInputProvider));
        // One zzb call and no zza call, which matches the arguments (1, 0).
        zzgyz zzgyzVar2 = zzgza.zza(1, 0);
        zzgyzVar2.zzb(zzdzf.zza());
        this.staticModules = zzgyzVar2.zzc();
        this.staticSignalsWrapper = zzgyo.zzc(new zzduq(this.staticSignalsProvider));
        // Combines the one-module set with the wrapped static signals. The result is the third
        // input of tokenPipeline.
        this.mergedModules = zzgyo.zzc(new zzdzi(this.staticModules, this.staticSignalsWrapper));
        this.tokenPipeline = zzgyo.zzc(new zzdpn(this.collectorPipeline, zzfcq.zza(), this.mergedModules));
        this.compositeSource = zzgyo.zzc(new zzdqv(componentModule.compositeInputProvider, componentModule.compositeConfigProvider));
        // The only place zzdqkVar is used. It is added to collectionList through zza, not zzb,
        // like dataCollector.
        this.updateGenerator = new zzdqt(zzdqkVar, this.compositeSource, zzfcq.zza());
        this.lazyFactory = zzgyo.zzc(zzdzw.zza());
        // Start of a four-step chain: configProvider feeds configResolver, which feeds
        // resolverChain. chainEngine pairs that chain with lazyFactory, and engineWrapper is the
        // node that enters collectionList.
        this.configProvider = new zzdzn(componentModule.commonProvider);
        this.configResolver = new zzdzr(this.configProvider, componentModule.resolverInputProvider);
        this.resolverChain = new zzdzz(this.configResolver, componentModule.chainInputProvider);
        this.chainEngine = new zzeah(this.lazyFactory, this.resolverChain);
        this.engineWrapper = zzgyo.zzc(new zzdzl(this.chainEngine, zzfcq.zza()));

        // Arguments (2, 2) match two zza entries (dataCollector, updateGenerator) and two zzb
        // entries (tokenPipeline, engineWrapper). The calls alternate between the two methods, so
        // each pair must keep its method when entries are reordered.
        zzgyz zzgyzVar3 = zzgza.zza(2, 2);
        zzgyzVar3.zza(this.dataCollector);
        zzgyzVar3.zzb(this.tokenPipeline);
        zzgyzVar3.zza(this.updateGenerator);
        zzgyzVar3.zzb(this.engineWrapper);
        this.collectionList = zzgyzVar3.zzc();
        // Wraps the collection list. listReader then adds readerInputProvider and becomes the node
        // read by listProvider, signalBuilder and signalResult.
        this.listCollector = new zzfdy(this.collectionList);
        this.listReader = zzgyo.zzc(new zzfdx(zzfcq.zza(), componentModule.readerInputProvider, this.listCollector));
        this.dataProvider = new zzdvl(componentModule.commonProvider);
        // First link of the request chain: requestBuilder feeds requestGenerator, which feeds
        // responseBuilder, and responseAdapter wraps the result for signalResult.
        this.requestBuilder = new zzdyx(componentModule.requestInputProvider);


        // Takes eight arguments, including the INSTANCE singletons of ChtDependencyHolder and
        // ChqDependencyHolder. sinkInputProvider, passed last, is also the only input of
        // signalSink further down.
        this.requestGenerator = new zzdyf(componentModule.commonProvider, zzfcq.zza(), ChtDependencyHolder.INSTANCE, componentModule.requestSettingsProvider, this.requestBuilder, componentModule.requestOptionsProvider, ChqDependencyHolder.INSTANCE, componentModule.sinkInputProvider);
        // Reads readerInputProvider from the module, not listReader. The request and response
        // chain therefore reaches signalResult on a path separate from the collection list.
        this.responseBuilder = new zzduu(componentModule.readerInputProvider, zzfcq.zza(), zzfcu.zza(), this.dataProvider, this.requestGenerator);
        this.responseAdapter = new zzal(zzfcq.zza(), this.responseBuilder);

        // Shared by six later constructors: dependencyWrapper, combinedProvider, listProvider,
        // secondEngine, fourthAggregator and fifthFactory.
        this.dependencyProvider = zzgyo.zzc(new zzcup(zzcunVar, componentModule.commonProvider));
        this.dependencyWrapper = new zzdug(this.dependencyProvider);
        // Takes dependencyProvider both directly and through dependencyWrapper. dependencyAdapter
        // below again pairs the wrapper with this node.
        this.combinedProvider = zzgyo.zzc(new zzdul(this.dependencyProvider, this.dependencyWrapper));
        this.listProvider = zzgyo.zzc(new zzdue(this.listReader, this.dependencyProvider));
        this.emitterProvider = new zzemj(zzfcq.zza());
        this.emitterAdapter = new zzemr(this.emitterProvider, componentModule.readerInputProvider);
        // firstSource feeds firstSourceWrapper, which feeds firstSourceFactory. mergeEngine takes
        // both the wrapper and the factory, so both must exist before it is built.
        this.firstSource = zzgyo.zzc(new zzcsq(componentModule.collectorInputProvider, componentModule.pipelineConfigProvider, this.auxFactory));
        this.firstSourceWrapper = zzgyo.zzc(new zzcss(componentModule.collectorInputProvider, this.firstSource));
        this.firstSourceFactory = new zzcus(zzcunVar, this.firstSourceWrapper);
        this.secondSourceProvider = zzgyo.zzc(new zzfaz(componentModule.commonProvider, componentModule.pipelineConfigProvider));
        // Six inputs drawn from three earlier branches: the first-source chain,
        // secondSourceProvider, and the auxFactory and generatorPipeline pair.
        this.mergeEngine = new zzels(this.firstSourceFactory, componentModule.mergeInputProvider, this.firstSourceWrapper, this.secondSourceProvider, this.auxFactory, this.generatorPipeline);
        this.resolverProvider = new zzekq(componentModule.resolverSourceProvider, this.auxFactory, componentModule.commonProvider, componentModule.resolverConfigProvider);
        this.aggregator = new zzeke(componentModule.collectorInputProvider, this.auxFactory);
        this.contextWrapper = zzgyo.zzc(new zzah(zzaeVar));
        this.secondCollector = new zzeom(zzfcq.zza(), componentModule.commonProvider, this.contextWrapper);
        this.secondWrapper = new zzelb(zzfcq.zza(), componentModule.wrapperInputProvider, componentModule.wrapperConfigProvider, componentModule.wrapperOptionsProvider);
        this.secondEngine = new zzena(this.dependencyProvider, zzfcq.zza());
        this.contextAdapter = new zzekt(this.contextWrapper);
        this.factoryProvider = new zzcuq(zzcunVar);
        this.factoryWrapper = new zzeou(zzfcq.zza(), this.factoryProvider);
        this.emitterWrapper = new zzemw(componentModule.commonProvider, zzfcq.zza());
        this.dependencyAdapter = new zzeoq(this.dependencyWrapper, this.combinedProvider);
        // Built from a null argument, as fifthSource is below. Each of these two nodes enters the
        // aggregate list only through its wrapper.
        this.nullableSource = zzgyq.zzc(null);
        this.nullableWrapper = new zzeqc(this.nullableSource);
        this.thirdEngine = new zzelf(zzfcq.zza(), this.auxFactory, componentModule.signalInputProvider, componentModule.pipelineConfigProvider);
        this.thirdProvider = new zzelw(zzfcq.zza(), componentModule.commonProvider);
        this.configSource = zzgyo.zzc(new zzdud(componentModule.configSourceInputProvider, componentModule.commonProvider, zzfcq.zza()));
        this.configWrapper = new zzekm(this.configSource, zzfcq.zza());
        this.thirdAggregator = new zzepz(zzfcq.zza(), componentModule.commonProvider, componentModule.signalInputProvider);
        this.thirdAdapter = new zzequ(zzfcq.zza(), componentModule.commonProvider);
        this.fourthSource = new zzenu(zzfcq.zza());
        this.fourthWrapper = new zzepv(componentModule.fourthWrapperInputProvider, zzfcq.zza(), componentModule.commonProvider);
        this.fourthEngine = new zzene(zzfcq.zza());
        this.fourthProvider = new zzeny(zzfcq.zza(), componentModule.fourthProviderInput);
        this.fourthResolver = new zzelj(zzfcq.zza(), componentModule.resolverConfigProvider);
        // Read only by fourthAggregator. wrapperInputProvider is passed to that aggregator a
        // second time, directly.
        this.fourthFactory = zzgyo.zzc(new zzehp(componentModule.wrapperInputProvider));
        // Nine inputs, the most of any entry in the aggregate list. They mix module providers with
        // adapterProvider, dependencyProvider, auxFactory and fourthFactory.
        this.fourthAggregator = new zzepk(zzfcq.zza(), componentModule.readerInputProvider, this.adapterProvider, componentModule.aggregatorInputProvider, this.dependencyProvider, this.auxFactory, this.fourthFactory, componentModule.wrapperInputProvider, componentModule.aggregatorOptionsProvider);
        this.fourthAdapter = new zzeqg(zzfcq.zza(), componentModule.commonProvider);
        this.fifthSource = zzgyq.zzc(null);
        this.fifthWrapper = new zzemd(this.fifthSource);
        // Pairs the two shared static providers, staticSignalsProvider and staticRequestProvider,
        // inside a single aggregate entry.
        this.fifthEngine = new zzepb(this.staticSignalsProvider, this.staticRequestProvider);

        this.fifthFactory = new zzepr(zzfcq.zza(), componentModule.readerInputProvider, this.adapterProvider, this.dependencyProvider, this.auxFactory, componentModule.compositeConfigProvider);
        this.fifthProvider = new zzemn(zzfcq.zza(), componentModule.fifthProviderInput, this.auxFactory, this.adapterProvider);
        this.fifthResolver = new zzenq(zzfcq.zza(), componentModule.fifthResolverInput);
        this.fifthAggregator = new zzeni(zzfcq.zza(), this.auxFactory);
        this.fifthAdapter = new zzelp(componentModule.commonProvider, componentModule.resolverConfigProvider, componentModule.readerInputProvider, zzfcq.zza());
        this.sixthSource = new zzeki(zzfcq.zza(), this.auxFactory, componentModule.sixthSourceInput);
        this.sixthWrapper = new zzejw(componentModule.commonProvider);
        this.sixthEngine = new zzeoy(componentModule.commonProvider, zzfcq.zza(), this.auxFactory);

        // Arguments (35, 1) match one zza entry (emitterAdapter) and thirty-five zzb entries.
        // Inner nodes such as emitterProvider, factoryProvider, configSource, fourthFactory and
        // the two null-built sources are not listed here, because they are already contained in
        // the entries that wrap them.
        zzgyz zzgyzVar4 = zzgza.zza(35, 1);
        zzgyzVar4.zza(this.emitterAdapter);
        zzgyzVar4.zzb(this.mergeEngine);
        zzgyzVar4.zzb(this.resolverProvider);
        zzgyzVar4.zzb(this.aggregator);
        zzgyzVar4.zzb(this.secondCollector);
        zzgyzVar4.zzb(this.secondWrapper);
        zzgyzVar4.zzb(this.secondEngine);
        zzgyzVar4.zzb(this.contextAdapter);
        zzgyzVar4.zzb(this.factoryWrapper);
        zzgyzVar4.zzb(this.emitterWrapper);
        zzgyzVar4.zzb(this.dependencyAdapter);
        zzgyzVar4.zzb(this.nullableWrapper);
        zzgyzVar4.zzb(this.thirdEngine);
        zzgyzVar4.zzb(this.thirdProvider);
        zzgyzVar4.zzb(this.configWrapper);
        zzgyzVar4.zzb(this.thirdAggregator);
        // Taken straight from componentModule rather than from a field. resolverSourceProvider
        // therefore sits in the list both on its own and inside resolverProvider.
        zzgyzVar4.zzb(componentModule.resolverSourceProvider);
        zzgyzVar4.zzb(this.thirdAdapter);
        // The second entry taken straight from componentModule. It is not used anywhere else in
        // this constructor.
        zzgyzVar4.zzb(componentModule.extraSignalSource);
        zzgyzVar4.zzb(this.fourthSource);
        zzgyzVar4.zzb(this.fourthWrapper);
        zzgyzVar4.zzb(this.fourthEngine);
        zzgyzVar4.zzb(this.fourthProvider);
        zzgyzVar4.zzb(this.fourthResolver);
        zzgyzVar4.zzb(this.fourthAggregator);
        zzgyzVar4.zzb(this.fourthAdapter);
        zzgyzVar4.zzb(this.fifthWrapper);
        zzgyzVar4.zzb(this.fifthEngine);
        zzgyzVar4.zzb(this.fifthProvider);
        zzgyzVar4.zzb(this.fifthResolver);
        zzgyzVar4.zzb(this.fifthFactory);
        zzgyzVar4.zzb(this.fifthAggregator);
        zzgyzVar4.zzb(this.fifthAdapter);
        zzgyzVar4.zzb(this.sixthSource);
        zzgyzVar4.zzb(this.sixthWrapper);
        zzgyzVar4.zzb(this.sixthEngine);
        this.aggregateList = zzgyzVar4.zzc();
        // Built from sinkInputProvider alone. The same field is returned by zzb() and passed to
        // signalAdapter.
        this.signalSink = zzgyo.zzc(new zzffc(componentModule.sinkInputProvider));
        // Folds the whole 36-entry aggregate list and signalSink into one node, which is then
        // passed to signalBuilder.
        this.signalAdapter = new zzeqm(componentModule.commonProvider, zzfcq.zza(), this.aggregateList, this.signalSink, componentModule.signalAdapterInput);
        // Eleven inputs that join the collection path (listReader, listProvider), the dependency
        // branch (dependencyWrapper, combinedProvider), the static signals and the aggregate path
        // through signalAdapter.
        this.signalBuilder = new zzcui(this.listReader, componentModule.signalInputProvider, this.dependencyWrapper, this.delegateProvider, zzdui.zza(), this.combinedProvider, this.listProvider, componentModule.chainInputProvider, this.staticSignalsProvider, this.signalAdapter, this.auxFactory);
        // Last node built. zzc() returns its value, and it receives listReader directly as well as
        // inside signalBuilder.
        this.signalResult = zzgyo.zzc(new zzai(this.listReader, this.responseAdapter, this.signalBuilder));
    }

    @Override
    public final zzdps zza() {
        // The cast to zzdps is unchecked at compile time. If generatorPipeline.zzb() yields an
        // object of another type, a ClassCastException is thrown here.
        return (zzdps) this.generatorPipeline.zzb();
    }

    @Override
    public final zzffi zzb() {
        // Returns the signalSink value cast to zzffi. signalAdapter holds the same sink node.
        return (zzffi) this.signalSink.zzb();
    }

    @Override
    public final zzfvs zzc() {
        // Returns the value of the final node, signalResult, cast to zzfvs. A value of another
        // type fails at this cast.
        return (zzfvs) this.signalResult.zzb();
    }
}
