package unnamed;

/**
 * A {@link Supplier4} which always provides the same value.
 * It ignores the {@link ComponentRegistry2}.
 *
 */
public final class ConstantValue implements Supplier4 {
  /**
   * May be null; it is returned as given.
   */
  public final Object value;

  public ConstantValue(Object value) {
    this.value = value;
  }

  @Override
  public final Object get(ComponentRegistry2 registry) {
    // The registry is never read, so any value, including null, works.
    return value;
  }
}
