/*
 * A single shared factory that builds a RefreshController from a registry. It passes the
 * RegisteredApp instance itself, but only a provider for ProvidedService.
 */
package unnamed;

/**
 * Factory for {@link RefreshController}.
 */
public final class ComponentFactory implements Supplier4 {

    public static final ComponentFactory INSTANCE = new ComponentFactory();

    @Override
    public final Object get(ComponentRegistry2 registry) {
        return new RefreshController(registry.get(RegisteredApp.class), registry.getProvider(ProvidedService.class));
    }
}
