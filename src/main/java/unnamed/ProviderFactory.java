/*
 * Provider that builds a fresh ProvidedService on every get call from its four providers, so no
 * instance is cached and each call asks every provider again.
 */
package unnamed;

public final class ProviderFactory implements Provider {
    public final Provider contextProvider;
    public final Provider configProvider;
    public final Provider executorProvider;
    public final Provider loggerProvider;

    public ProviderFactory(Provider contextProvider, Provider configProvider, Provider executorProvider, Provider loggerProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override // unnamed.Provider
    public final Object get() {
        // The context provider is cast to ContextHolder and read through getContext rather than
        // get; any other provider type fails here with ClassCastException.
        return new ProvidedService(((ContextHolder) contextProvider).getContext(), (ServiceConfig) configProvider.get(), (ServiceExecutor) executorProvider.get(), (ServiceLogger) loggerProvider.get());
    }
}
