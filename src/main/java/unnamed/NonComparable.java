/*
 * Comparable whose compareTo always throws a NullPointerException through throw null.
 */
package unnamed;

public final class NonComparable implements Comparable {
  @Override
  public final int compareTo(Object other) {
    throw null;
  }
}
