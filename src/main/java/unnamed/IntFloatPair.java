/*
 * Immutable int and float pair with value equality, so it can serve as a hash key.
 */
package unnamed;

public final class IntFloatPair {
  public final int first;
  public final float scale;

  public IntFloatPair(int first, float second) {
    this.first = first;
    this.scale = second;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IntFloatPair that = (IntFloatPair) o;
    // Float.compare makes NaN equal to NaN but 0.0f unequal to -0.0f, which matches the
    // floatToIntBits hash below.
    return first == that.first && Float.compare(that.scale, this.scale) == 0;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + this.first;
    result = 31 * result + Float.floatToIntBits(this.scale);
    return result;
  }
}
