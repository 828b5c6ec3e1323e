/*
 * Finds the sun.misc.Unsafe instance by scanning Unsafe's declared fields. Each field is opened
 * with setAccessible and read with no receiver, and the first one holding an Unsafe is returned,
 * or null if none does. run exposes the same lookup as a privileged action.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessor implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws Exception {
        return getUnsafe();
    }

    public static final Unsafe getUnsafe() throws Exception {
        for (final Field f : Unsafe.class.getDeclaredFields()) {
            f.setAccessible(true);
            final Object x = f.get(null);
            if (Unsafe.class.isInstance(x)) {
                return Unsafe.class.cast(x);
            }
        }
        return null;
    }
}
