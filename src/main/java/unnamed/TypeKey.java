/*
 * A value key that pairs a class with a zzgqa identifier. Two keys are equal when both parts are
 * equal, and the hash combines the same two parts, so it agrees with equals.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgqa;

import java.util.Arrays;

public final class TypeKey
{
  public final Class type;
  public final zzgqa objectIdentifier;
  
  public TypeKey(Class type, zzgqa objectIdentifier)
  {
    this.type = type;
    this.objectIdentifier = objectIdentifier;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (!(other instanceof TypeKey)) {
      return false;
    }
    TypeKey key = (TypeKey)other;
    // The other key's fields are dereferenced, so a null field in it throws instead of returning
    // false.
    return (key.type.equals(type)) && (key.objectIdentifier.equals(objectIdentifier));
  }
  
  @Override
  public final int hashCode()
  {
    return Arrays.hashCode(new Object[] { type, objectIdentifier });
  }
  
  @Override
  public final String toString()
  {
    // String.valueOf prints a null identifier as "null" instead of throwing.
    return type.getSimpleName() + ", object identifier: " + String.valueOf(objectIdentifier);
  }
}
