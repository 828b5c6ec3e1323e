/*
 * Is constructed from a reflective Field and declares no fields or methods of its own.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldWrapper {
    public FieldWrapper(Field field) {
    }
}
