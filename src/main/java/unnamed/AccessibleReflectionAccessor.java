/*
 * Makes a reflected field, method or constructor usable regardless of Java access modifiers by
 * setting its accessible flag to true.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public final class AccessibleReflectionAccessor extends ReflectionAccessor {

    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
