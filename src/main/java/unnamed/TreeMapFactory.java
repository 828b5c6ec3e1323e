/*
 * Creates a new, empty TreeMap on each create call, and the constructor ignores its argument.
 */
package unnamed;

import java.util.TreeMap;

public class TreeMapFactory implements MapFactory {
    public TreeMapFactory(ConstructorConstructor constructorConstructor) {
        super();
    }

    @Override
    public Object create() {
        return new TreeMap();
    }
}
