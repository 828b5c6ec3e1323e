/*
 * Immutable left, top, right and bottom inset values that convert to and from the platform Insets
 * type. The create factory, which fromInsets also uses, shares the EMPTY instance for all-zero
 * values, so compare instances with equals rather than by reference.
 */
package unnamed;

import android.graphics.Insets;

/**
 * Insets.
 *
 */
public final class Insets2 {

  public static final Insets2 EMPTY = new Insets2(0, 0, 0, 0);

  public final int left;
  public final int top;
  public final int right;
  public final int bottom;

  /**
   * Wraps the platform Insets.of factory that toInsets calls.
   */
  public static class PlatformInsets {
    public static Insets of(int left, int top, int right, int bottom) {
      return Insets.of(left, top, right, bottom);
    }
  }

  public Insets2(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  /**
   * Returns EMPTY when all four sides are zero; calling the constructor directly always allocates
   * a new object.
   */
  public static Insets2 create(int left, int top, int right, int bottom) {
    if (left == 0 && top == 0 && right == 0 && bottom == 0) {
      return EMPTY;
    }
    return new Insets2(left, top, right, bottom);
  }

  public static Insets2 fromInsets(Insets insets) {

				return Insets2.create(insets.left, insets.top, insets.right, insets.bottom);
  }

  public Insets toInsets() {

				return PlatformInsets.of(left, top, right, bottom);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass rather than using instanceof means only exact Insets2 instances can be
    // equal.
    if (o == null || getClass() != o.getClass()) return false;

    Insets2 insets2 = (Insets2) o;

    if(bottom != insets2.bottom) return false;
    if(left != insets2.left) return false;
    if(right != insets2.right) return false;
    if(top != insets2.top) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines left, top, right and bottom in that order with a multiplier of 31, covering the
    // same fields that equals compares.
    int result = left;
    result = 31 * result + top;
    result = 31 * result + right;
    result = 31 * result + bottom;
    return result;
  }

  @Override
  public String toString() {
    return "Insets{"
        + "left="
        + left
        + ", top="
        + top
        + ", right="
        + right
        + ", bottom="
        + bottom
        + '}';
  }
}
