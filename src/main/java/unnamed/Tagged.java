/*
 * AutoValue generates the implementation carrying an integer code, a state and a value of type T.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Tagged<T> {
    public abstract Integer getCode();

    public abstract ValueState getState();

    public abstract T getValue();
}
