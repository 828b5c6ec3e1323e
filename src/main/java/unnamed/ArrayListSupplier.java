/*
 * Returns a new empty ArrayList on every construct call and does nothing with its constructor
 * argument.
 */
package unnamed;

import java.util.ArrayList;

public class ArrayListSupplier implements MapFactory {
    public ArrayListSupplier(ConstructorConstructor constructors) {
    }

    @Override
    public Object construct() {
        return new ArrayList();
    }
}
