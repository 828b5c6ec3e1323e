/*
 * Builds a new empty LinkedHashMap on each construct call, keeping insertion order; the
 * constructor argument is ignored.
 */
package unnamed;

import java.util.LinkedHashMap;

public class LinkedHashMapFactory implements MapFactory {
    public LinkedHashMapFactory(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object construct() {
        return new LinkedHashMap();
    }
}
