/*
 * Builds a RemoteConfigProvider from a component container, supplying the context, the executor
 * found under the stored key, the app handle, a token provider, the shared AbtTesting registered
 * as "frc" and a lazy analytics provider.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.Executor;

public final class RemoteConfigComponentFactory implements ComponentFactory
{
    public final QualifiedKey executorKey;
    
    public RemoteConfigComponentFactory(final QualifiedKey executorKey) {
        this.executorKey = executorKey;
    }
    
    @Override
    public final Object create(final ComponentContainer container) {
        final QualifiedKey key = this.executorKey;
        final Object defaults = RemoteConfigProvider.DEFAULTS;
        final Context context = container.get(Context.class);
        final Executor executor = (Executor) container.getByKey(key);
        final AppHandle app = container.get(AppHandle.class);
        final TokenProvider tokenProvider = container.get(TokenProvider.class);
        final AbtComponent abtComponent = container.get(AbtComponent.class);
        AbtTesting abtTesting;
        // Locking abtComponent makes the check and put atomic, so concurrent creations share one
        // "frc" instance.
        synchronized (abtComponent) {
            if (!abtComponent.instances.containsKey("frc")) {
                final Map<String, AbtTesting> map = abtComponent.instances;
                final LazyProvider<AppMeasurementBridge> provider = abtComponent.analyticsProvider;
                map.put("frc", new AbtTesting(provider, "frc"));
            }
            abtTesting = abtComponent.instances.get("frc");
        }
        // Passed as a provider, so analytics is resolved only when first used.
        final LazyProvider analyticsProvider = container.getProvider(AppMeasurementBridge.class);
        return new RemoteConfigProvider(context, executor, app, tokenProvider, abtTesting, analyticsProvider);
    }
}
