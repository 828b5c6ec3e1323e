/*
 * Builds objects by calling a stored constructor with no arguments, and turns each reflection
 * failure into an unchecked error.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ConstructorInvoker implements MapFactory {
    public final Constructor constructor;

    public ConstructorInvoker(ConstructorConstructor constructorConstructor, Constructor constructor) {
        this.constructor = constructor;
    }

    @Override
    public Object construct() {
        try {
            // A null argument array counts as no arguments, so this only suits constructors with
            // zero parameters.
            return this.constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + this.constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            // Rethrows the exception the constructor itself threw rather than the reflection
            // wrapper around it.
            throw new RuntimeException("Failed to invoke " + this.constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
