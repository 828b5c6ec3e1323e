package unnamed;

/** Status that always reports the same value. */
public final class FixedValueStatus implements ValueStatus {
  public final int value;

  public FixedValueStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * There is nothing to reset; getValue keeps returning the constructor's value.
   */
  @Override
  public void reset() {}
}
