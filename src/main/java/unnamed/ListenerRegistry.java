package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds one shared instance. The field is volatile, so every thread sees the latest assignment.
 */
public class ListenerRegistry {
    public static volatile ListenerRegistry instance;
    /**
     * A set, so a listener added twice is kept once. Iteration order is unspecified.
     */
    public final Set<RegistryListener> listenerSet = new HashSet<>();
}
