/*
 * Produces a value of type T on each call, taking no arguments.
 */
package unnamed;

public interface Supplier2<T> {
  T get();
}
