/*
 * Value holder exposing a Setter, which is both a ValueSetter and a function to Unit.
 */
package unnamed;

public interface PropertySetter extends ValueProvider, ValueHolder2 {
  interface Setter<V> extends ValueSetter<V>, UnaryFunction<V, Unit> {}

  Setter getSetter();
}
