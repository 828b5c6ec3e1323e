/*
 * Holds one atomic ClassKey slot and an ArrayMap from ClassKey to class lists.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassRegistry {
    public final AtomicReference<ClassKey> cachedKey = new AtomicReference<>();
    public final ArrayMap<ClassKey, List<Class<?>>> classMap =
            new ArrayMap<>();
}
