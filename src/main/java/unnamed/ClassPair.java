/*
 * Immutable pair of two classes whose equality and hash cover both classes in order, so it can
 * serve as a hash-map key.
 */
package unnamed;

import java.util.Arrays;

/** A pair of primitive type class and serialization type class. */
public final class ClassPair {
  public final Class firstClass;
  public final Class secondClass;

  public ClassPair(Class c1, Class c2) {
    firstClass = c1;
    secondClass = c2;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof ClassPair)) {
      return false;
    }
    ClassPair p = (ClassPair) o;
    // Order matters: (A, B) never equals (B, A) unless A and B are the same class.
    return p.firstClass.equals(firstClass) && p.secondClass.equals(secondClass);
  }

  @Override
  public final int hashCode() {
    // Hashes both fields in the same order that equals compares them, keeping equal pairs' hashes
    // equal.
    return Arrays.hashCode(new Object[] {firstClass, secondClass});
  }

  @Override
  public final String toString() {
    String cn1 = firstClass.getSimpleName();
    String cn2 = secondClass.getSimpleName();
    return StringUtil.concatThree(cn1, " with serialization type: ", cn2);
  }
}
