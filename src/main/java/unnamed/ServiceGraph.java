/*
 * Wires a graph of Provider2 factories around one ContextHolder built from the GraphModule, so
 * services receive their dependencies as providers rather than finished objects. Almost every
 * factory is wrapped in SingleCheckProvider unless it already is one, and later factories receive
 * the wrapped form. Statements follow dependency order: a provider field must be assigned before
 * any factory that takes it is built. Two DelegateProviders stand in for the holder and
 * coordinator services, so factories caught in dependency cycles can receive them before their
 * targets exist.
 */
package unnamed;

public final class ServiceGraph {
    public final Provider2 cacheProvider;
    public final Provider2 clockProvider;
    public final Provider2 compositeProvider;
    public final Provider2 configProvider;
    /**
     * Shared by the factories that need the context; ContextProvider casts it back to
     * ContextHolder, so it must stay that type.
     */
    public final Provider2 contextHolder;
    public final Provider2 controllerProvider;
    public final Provider2 coordinatorProvider;
    public final Provider2 dispatcherProvider;
    public final Provider2 entryPointProvider;
    public final Provider2 executorProvider;
    public final Provider2 handlerProvider;
    /**
     * holderProvider and coordinatorProvider are DelegateProviders whose delegate stays null until
     * the end of the constructor binds it.
     */
    public final Provider2 holderProvider;
    public final Provider2 listenerProvider;
    public final Provider2 loaderProvider;
    public final Provider2 monitorProvider;
    public final Provider2 networkProvider;
    public final Provider2 pairedProvider;
    public final Provider2 parserProvider;
    public final Provider2 pipelineProvider;
    public final Provider2 reporterProvider;
    public final Provider2 repositoryProvider;
    public final Provider2 requestProvider;
    public final Provider2 sessionProvider;
    public final Provider2 sessionWrapperProvider;
    public final Provider2 signalProvider;
    public final Provider2 storageProvider;
    public final Provider2 timeSourceProvider;
    public final Provider2 validatorProvider;

    public ServiceGraph(GraphModule graphModule) {
        ContextHolder contextHolder = new ContextHolder(graphModule);
        this.contextHolder = contextHolder;
        ContextProviderWrapper contextProviderWrapper = new ContextProviderWrapper(contextHolder);
        Object singleCheckProvider = SingleCheckProvider.UNINITIALIZED;
        // The instanceof test skips wrapping a provider that is already a SingleCheckProvider; the
        // pattern repeats below, sometimes written with the test negated.
        this.cacheProvider = (Object) contextProviderWrapper instanceof SingleCheckProvider ? contextProviderWrapper : new SingleCheckProvider(contextProviderWrapper);
        // The repository needs the context and the cache, so cacheProvider is assigned first.
        RepositoryFactory repositoryFactory = new RepositoryFactory(contextHolder, this.cacheProvider);
        this.repositoryProvider = (Object) repositoryFactory instanceof SingleCheckProvider ? repositoryFactory : new SingleCheckProvider(repositoryFactory);
        // The dispatcher, config, clock, time source and executor factories come from shared
        // INSTANCE holders rather than being constructed here.
        DispatcherFactory dispatcherFactory = DispatcherFactoryHolder.INSTANCE;
        this.dispatcherProvider = (Object) dispatcherFactory instanceof SingleCheckProvider ? dispatcherFactory : new SingleCheckProvider(dispatcherFactory);
        ConfigFactory configFactory = ConfigFactoryHolder.INSTANCE;
        this.configProvider = (Object) configFactory instanceof SingleCheckProvider ? configFactory : new SingleCheckProvider(configFactory);
        // The session provider combines repository, cache and config, and is later handed to the
        // network, request, composite, coordinator, monitor and controller factories.
        TripleSupplierFactory tripleSupplierFactory = new TripleSupplierFactory(this.repositoryProvider, this.cacheProvider, this.configProvider);
        this.sessionProvider = (Object) tripleSupplierFactory instanceof SingleCheckProvider ? tripleSupplierFactory : new SingleCheckProvider(tripleSupplierFactory);
        // The network factory needs the session provider, so it comes after it.
        Provider2 networkFactory = new NetworkFactory(contextHolder, this.dispatcherProvider, this.sessionProvider);
        this.networkProvider = !(networkFactory instanceof SingleCheckProvider) ? new SingleCheckProvider(networkFactory) : networkFactory;
        ContextProvider contextProvider = new ContextProvider(contextHolder);
        this.storageProvider = (Object) contextProvider instanceof SingleCheckProvider ? contextProvider : new SingleCheckProvider(contextProvider);
        // Created empty and given to the loader, request, composite, paired, pipeline, listener,
        // handler, coordinator and controller factories before its target exists; the manager
        // provider becomes its target at the end.
        this.holderProvider = new DelegateProvider();
        ServiceLocator serviceLocator = ServiceLocatorHolder.INSTANCE;
        this.clockProvider = (Object) serviceLocator instanceof SingleCheckProvider ? serviceLocator : new SingleCheckProvider(serviceLocator);
        // The loader captures the unbound holder delegate and the clock, which must already be
        // assigned.
        LoaderFactory loaderFactory = new LoaderFactory(this.repositoryProvider, this.holderProvider, this.dispatcherProvider, this.clockProvider);
        this.loaderProvider = (Object) loaderFactory instanceof SingleCheckProvider ? loaderFactory : new SingleCheckProvider(loaderFactory);
        // Another placeholder: the request factory needs the coordinator, but the coordinator is
        // built from handlerProvider, which needs requestProvider. Without this delegate, neither
        // could be constructed first.
        this.coordinatorProvider = new DelegateProvider();
        Provider2 requestFactory = new RequestFactory(this.repositoryProvider, this.holderProvider, this.coordinatorProvider, this.dispatcherProvider, this.sessionProvider);
        this.requestProvider = !(requestFactory instanceof SingleCheckProvider) ? new SingleCheckProvider(requestFactory) : requestFactory;
        ParserFactory parserFactory = new ParserFactory(this.repositoryProvider);
        this.parserProvider = (Object) parserFactory instanceof SingleCheckProvider ? parserFactory : new SingleCheckProvider(parserFactory);
        SessionWrapperProvider sessionWrapperProvider = new SessionWrapperProvider(this.repositoryProvider);
        this.sessionWrapperProvider = (Object) sessionWrapperProvider instanceof SingleCheckProvider ? sessionWrapperProvider : new SingleCheckProvider(sessionWrapperProvider);
        Provider2 compositeFactory = new CompositeFactory2(this.repositoryProvider, this.holderProvider, this.loaderProvider, this.clockProvider, this.dispatcherProvider, this.configProvider, this.sessionProvider);
        this.compositeProvider = !(compositeFactory instanceof SingleCheckProvider) ? new SingleCheckProvider(compositeFactory) : compositeFactory;
        // PairedProvider gets the still-unbound holder delegate; its get() only wraps that
        // provider lazily, and nothing is resolved here.
        PairedProvider pairedProvider = new PairedProvider(this.repositoryProvider, this.holderProvider);
        this.pairedProvider = (Object) pairedProvider instanceof SingleCheckProvider ? pairedProvider : new SingleCheckProvider(pairedProvider);
        PipelineFactory pipelineFactory = new PipelineFactory(this.repositoryProvider, this.holderProvider, this.loaderProvider, this.clockProvider, this.dispatcherProvider);
        this.pipelineProvider = (Object) pipelineFactory instanceof SingleCheckProvider ? pipelineFactory : new SingleCheckProvider(pipelineFactory);
        Provider2 listenerFactory = new ListenerFactory(this.holderProvider);
        this.listenerProvider = !(listenerFactory instanceof SingleCheckProvider) ? new SingleCheckProvider(listenerFactory) : listenerFactory;
        ValidatorFactory validatorFactory = new ValidatorFactory(this.loaderProvider, this.repositoryProvider, this.listenerProvider, this.configProvider);
        this.validatorProvider = (Object) validatorFactory instanceof SingleCheckProvider ? validatorFactory : new SingleCheckProvider(validatorFactory);
        // The handler draws on nine providers, requestProvider among them, which closes the loop
        // back to coordinatorProvider.
        HandlerFactory handlerFactory = new HandlerFactory(this.loaderProvider, this.holderProvider, this.requestProvider, this.parserProvider, this.sessionWrapperProvider, this.compositeProvider, this.pairedProvider, this.pipelineProvider, this.validatorProvider);
        this.handlerProvider = (Object) handlerFactory instanceof SingleCheckProvider ? handlerFactory : new SingleCheckProvider(handlerFactory);
        TimeSourceFactory timeSourceFactory = TimeSourceFactoryHolder.INSTANCE;
        this.timeSourceProvider = (Object) timeSourceFactory instanceof SingleCheckProvider ? timeSourceFactory : new SingleCheckProvider(timeSourceFactory);
        ExecutorFactory executorFactory = ExecutorFactoryHolder.INSTANCE;
        this.executorProvider = (Object) executorFactory instanceof SingleCheckProvider ? executorFactory : new SingleCheckProvider(executorFactory);
        // The wrapped coordinator is held only in a local, so after this point code reaches it
        // solely through coordinatorProvider.
        CoordinatorFactory coordinatorFactory = new CoordinatorFactory(contextHolder, this.loaderProvider, this.handlerProvider, this.holderProvider, this.dispatcherProvider, this.timeSourceProvider, this.clockProvider, this.executorProvider, this.sessionProvider);
        Provider2 coordinator = (Object) coordinatorFactory instanceof SingleCheckProvider ? coordinatorFactory : new SingleCheckProvider(coordinatorFactory);
        // The delegate providers were created before their targets and are bound exactly once here.
        DelegateProvider coordinatorDelegate = (DelegateProvider) this.coordinatorProvider;
        // Finding a target already set throws IllegalStateException rather than silently replacing
        // it; holderDelegate gets the same check.
        if (coordinatorDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        coordinatorDelegate.delegate = coordinator;
        // The monitor must come before the manager factory that takes it; the holder cycle runs
        // holder, manager, monitor, coordinator, loader and back to holder.
        Provider2 monitorFactory = new MonitorFactory(this.storageProvider, this.coordinatorProvider, this.dispatcherProvider, contextHolder, this.cacheProvider, this.clockProvider, this.sessionProvider);
        this.monitorProvider = !(monitorFactory instanceof SingleCheckProvider) ? new SingleCheckProvider(monitorFactory) : monitorFactory;
        Provider2 managerFactory = new ManagerFactory(contextHolder, this.networkProvider, this.monitorProvider);
        // The manager provider is stored in no field and is reachable only as holderProvider's
        // target.
        if (!(managerFactory instanceof SingleCheckProvider)) {
            managerFactory = new SingleCheckProvider(managerFactory);
        }
        DelegateProvider holderDelegate = (DelegateProvider) this.holderProvider;
        if (holderDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        holderDelegate.delegate = managerFactory;
        // Signal needs only the context and must exist before the controller that consumes it.
        Provider2 signalFactory = new SignalFactory(contextHolder);
        this.signalProvider = !(signalFactory instanceof SingleCheckProvider) ? new SingleCheckProvider(signalFactory) : signalFactory;
        // The controller takes ten providers, both delegates included, and both are bound by now.
        Provider2 controllerFactory = new ControllerFactory(this.repositoryProvider, this.holderProvider, this.coordinatorProvider, this.signalProvider, this.loaderProvider, this.dispatcherProvider, this.timeSourceProvider, this.clockProvider, this.configProvider, this.sessionProvider);
        this.controllerProvider = !(controllerFactory instanceof SingleCheckProvider) ? new SingleCheckProvider(controllerFactory) : controllerFactory;
        if ((Object) new TrackerFactory(this.controllerProvider, contextHolder) instanceof SingleCheckProvider) {
        }
        Provider2 reporterFactory = new ReporterFactory(contextHolder);
        this.reporterProvider = !(reporterFactory instanceof SingleCheckProvider) ? new SingleCheckProvider(reporterFactory) : reporterFactory;
        // The entry point, assembled last, depends on the controller and reporter built just
        // above.
        Provider2 providerFactory = new ProviderFactory(contextHolder, this.repositoryProvider, this.controllerProvider, this.reporterProvider);
        this.entryPointProvider = !(providerFactory instanceof SingleCheckProvider) ? new SingleCheckProvider(providerFactory) : providerFactory;
    }
}
