package unnamed;

/**
 * Class to help encapsulating mutating variables
 *
 */
public final class LongHolder {
  /**
   * Mutable variable
   */
  public long value;
}
