/*
 * Serializable singleton ordering that compares values through their own compareTo.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * An ordering that uses the 'natural' order, as defined by the <TT>compareTo</TT> method.
 *
 */
public final class NaturalOrdering extends Ordering implements Serializable {
  public static final NaturalOrdering INSTANCE = new NaturalOrdering();

  /**
   * Non-Comparable arguments throw ClassCastException, and null arguments throw
   * NullPointerException from requireNonNull.
   */
  @Override public int compare(Object left, Object right) {
    Comparable leftValue = (Comparable) left;
    Comparable rightValue = (Comparable) right;
    Objects.requireNonNull(leftValue);
    Objects.requireNonNull(rightValue);
    return leftValue.compareTo(rightValue);
  }

  /**
   * Deserialization yields the shared INSTANCE.
   */
  private Object readResolve() {
    return INSTANCE;
  }

  @Override
  public Ordering reverse() {
    // The reverse is another shared singleton.
    return ReverseNaturalOrdering.INSTANCE;
  }

  @Override
  public String toString() {
    return "Ordering.natural()";
  }

  public NaturalOrdering() {}

  private static final long serialVersionUID = 0;
}
