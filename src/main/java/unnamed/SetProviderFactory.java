/*
 * Builds a HeartbeatHeaderProvider from the container's set of HeartbeatEntry components and one
 * process-wide ListenerRegistry.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

public final class SetProviderFactory implements Supplier4 {

    public static final SetProviderFactory INSTANCE;

    static {
        INSTANCE = new SetProviderFactory();
    }

    @Override
    public final Object get(ComponentRegistry2 container) {
        Objects.requireNonNull(container);
        Set entries = container.setOf(ComponentKey.of(HeartbeatEntry.class));
        ListenerRegistry registry = ListenerRegistry.instance;
        // The registry is created lazily with double-checked locking. The second read inside the
        // lock keeps two threads from each creating their own instance.
        if (registry == null) {
            synchronized (ListenerRegistry.class) {
                registry = ListenerRegistry.instance;
                if (registry == null) {
                    registry = new ListenerRegistry();
                    ListenerRegistry.instance = registry;
                }
            }
        }
        return new HeartbeatHeaderProvider(entries, registry);
    }
}
