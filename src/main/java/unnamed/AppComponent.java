/*
 * The constructor builds a provider graph for an event transport stack. The graph runs from the
 * context, the two clocks, a backend registry, a schema provider and an SQLite event store up to a
 * dispatcher, an uploader, a contents provider and a runtime provider. Each provider takes the
 * providers it depends on as constructor arguments, so the statements must stay in dependency
 * order. A provider wrapped in CachingProvider is passed by reference to every later consumer, so
 * all of them share that one wrapper.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class AppComponent
        extends ForwardingCloseable {
    public Provider<Executor> executorProvider;
    public Provider dataStore;
    public Provider<Context> contextProvider;
    public Provider sessionProvider;
    public Provider configProvider;
    public Provider<String> tokenProvider;
    public Provider<SQLiteEventStore> repositoryProvider;
    public Provider<Scheduler> keyManagerProvider;
    public Provider<Transformation> handlerProvider;
    public Provider<ExecutorDispatcher> taskProvider;
    public Provider<EventUploader> loaderProvider;
    public Provider<ContentsBundle> schedulerProvider;
    public Provider<TransportRuntime2> registryProvider;

    public AppComponent(final Context context, final ComponentAccessToken token) {
        super();
        final Provider executorFactory = SingleThreadExecutorSupplier.InstanceHolder.INSTANCE;
        final Object uninitialized = CachingProvider.UNINITIALIZED;
        // Wraps the supplier only when it is not already a CachingProvider, so no provider is
        // wrapped twice; the same check is repeated for the registry, token, store and runtime
        // providers.
        this.executorProvider = !(executorFactory instanceof CachingProvider) ? new CachingProvider(executorFactory) : executorFactory;
        // Fails here with "instance cannot be null" rather than capturing a null context into
        // every context-based provider.
        Objects.requireNonNull(context, "instance cannot be null");
        final InstanceProvider contextProvider = new InstanceProvider(context);
        this.contextProvider = contextProvider;
        final EventClockFactory eventClock = EventClockFactory.InstanceHolder.INSTANCE;
        final UptimeClockFactory uptimeClock = UptimeClockFactory.InstanceHolder.INSTANCE;
        final CreationContextFactoryProvider dataStore = new CreationContextFactoryProvider(contextProvider, eventClock, uptimeClock);
        this.dataStore = dataStore;
        final Provider backendRegistry = new BackendRegistryProvider(contextProvider, dataStore);
        this.sessionProvider = !(backendRegistry instanceof CachingProvider) ? new CachingProvider(backendRegistry) : backendRegistry;
        final Provider<Context> contextProvider2 = this.contextProvider;
        this.configProvider = new SchemaManagerProvider(contextProvider2, DatabaseNameFactory.InstanceHolder.INSTANCE, SchemaVersionFactory.InstanceHolder.INSTANCE);
        final PackageNameProvider packageNameProvider = new PackageNameProvider(contextProvider2);
        final Provider tokenProvider;
        // Casting to Object lets the instanceof test compile regardless of the variable's static
        // type.
        if ((Object) packageNameProvider instanceof CachingProvider) {
            tokenProvider = packageNameProvider;
        } else {
            tokenProvider = new CachingProvider(packageNameProvider);
        }
        this.tokenProvider = tokenProvider;
        // The store needs both clocks, the schema provider and the token provider, so those must
        // be assigned before this line.
        Provider repositoryProvider = new SQLiteEventStoreProvider(eventClock, uptimeClock, StoreConfigFactory.InstanceHolder.INSTANCE, this.configProvider, tokenProvider);
        if (!(repositoryProvider instanceof CachingProvider)) {
            repositoryProvider = new CachingProvider(repositoryProvider);
        }
        this.repositoryProvider = repositoryProvider;
        final SchedulerProvider schedulerConfig = new SchedulerProvider(eventClock);
        this.keyManagerProvider = schedulerConfig;
        final TransportRuntimeFactory handlerProvider =
                new TransportRuntimeFactory(this.contextProvider, repositoryProvider, schedulerConfig, uptimeClock);
        this.handlerProvider = handlerProvider;
        final Provider<Executor> executorProvider = this.executorProvider;
        final Provider sessionProvider2 = this.sessionProvider;
        // The cached store provider fills two separate parameter positions here.
        final ExecutorDispatcherProvider taskProvider = new ExecutorDispatcherProvider(executorProvider, sessionProvider2, handlerProvider, repositoryProvider, repositoryProvider);
        this.taskProvider = taskProvider;
        // The cached store provider fills three parameter positions here, and it shares the
        // executor, registry and transformation providers with the dispatcher.
        final EventUploaderProvider uploaderProvider = new EventUploaderProvider(this.contextProvider, sessionProvider2, repositoryProvider, handlerProvider, executorProvider, repositoryProvider, eventClock, uptimeClock, repositoryProvider);
        this.loaderProvider = uploaderProvider;
        final ContentsBundleProvider contentsProvider = new ContentsBundleProvider(executorProvider, repositoryProvider, handlerProvider, repositoryProvider);
        this.schedulerProvider = contentsProvider;
        // The runtime provider is built last, because it depends on the dispatcher, uploader and
        // contents providers.
        final Provider runtimeProvider = new TransportRuntime2Provider(eventClock, uptimeClock, taskProvider, uploaderProvider, contentsProvider);
        this.registryProvider = !(runtimeProvider instanceof CachingProvider) ? new CachingProvider(runtimeProvider) : runtimeProvider;
    }

}
