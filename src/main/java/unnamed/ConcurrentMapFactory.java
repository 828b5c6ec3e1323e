/*
 * Returns a fresh, empty ConcurrentHashMap as a raw Object from each create call.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentMapFactory implements MapFactory {
    public ConcurrentMapFactory(ConstructorLookup constructorLookup) {
    }

    @Override
    public Object create() {
        return new ConcurrentHashMap();
    }
}
