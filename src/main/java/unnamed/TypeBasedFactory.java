/*
 * Generic factory contract that builds a T from a reflected Type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypeBasedFactory<T> {
    T create(Type type);
}
