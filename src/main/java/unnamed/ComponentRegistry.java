/*
 * Holds a shared catch-all loader whose single entry maps Object to Object with no extra entries
 * and a NullFetcher. It also holds a map of loaders keyed by ModelKey and an atomic slot for one
 * current key.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ComponentRegistry {
    public static final ModelLoader<?, ?, ?> EMPTY_LOADER =
            new ModelLoader<>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.<LoaderEntry<?, ?, ?>>singletonList(
                            new LoaderEntry<>(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new NullFetcher<>(), null)), null);

    public final ArrayMap<ModelKey, ModelLoader<?, ?, ?>> loaders = new ArrayMap<>();

    /**
     * Atomic, so the key can be read and replaced across threads without taking a lock.
     */
    public final AtomicReference<ModelKey> modelKey = new AtomicReference<>();
}
