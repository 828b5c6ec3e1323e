/*
 * Holds a value fixed at construction; getValue returns it and toString prints it, giving "null"
 * for null.
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder<T> implements LazyValue<T>, Serializable {
    public final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
