package unnamed;

/**
 * Receives a value.
 *
 * @param <T> the type of the value
 */
public interface Callback3<T> {

  /**
   * Implementations receive the value; nothing is returned to the caller.
   */
  void accept(T value);
}
