/*
 * Object constructor that ignores its ConstructorConstructor argument and returns a new empty
 * LinkedHashSet on each construct call.
 */
package unnamed;

import java.util.LinkedHashSet;

public class LinkedHashSetFactory implements ObjectConstructor {
    public LinkedHashSetFactory(ConstructorConstructor constructorConstructor) {
    }

    @Override
    public Object construct() {
        return new LinkedHashSet();
    }
}
