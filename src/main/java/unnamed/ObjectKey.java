/*
 * Cache key wrapping a non-null object: equality and hash code come from the wrapped object, and
 * the digest is fed the bytes of its toString in DigestSource.CHARSET.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey
    implements DigestSource {

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return key.equals(other.key);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = LogStrings.newBuilder("ObjectKey{object=");
    stringBuilder.append(key);
    stringBuilder.append('}');

    return stringBuilder.toString();
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Two keys whose objects have the same toString give the same digest even when they are not
    // equal.
    messageDigest.update(key.toString().getBytes(DigestSource.CHARSET));
  }

  public ObjectKey(Object key) {

    // A null key fails at construction.
    Objects.requireNonNull(key, "Argument must not be null");
    this.key = key;
  }

  public final Object key;
}
