/*
 * Immutable int-and-boolean pair usable as a hash key. equals requires the exact class, and
 * hashCode gives key*31 plus 1 for true, e.g. key 5 with true hashes to 156.
 */
package unnamed;

public final class IntBoolKey {

  public final int key;
  public final boolean flag;

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    Class cls = obj.getClass();
    if (IntBoolKey.class != cls) {
      return false;
    }
    IntBoolKey intBoolKey = (IntBoolKey) obj;
    return key == intBoolKey.key && flag == intBoolKey.flag;
  }

  public IntBoolKey(int key, boolean flag) {
    this.key = key;
    this.flag = flag;
  }

  @Override
  public final int hashCode() {
    return key * 31 + (flag ? 1 : 0);
  }
}
