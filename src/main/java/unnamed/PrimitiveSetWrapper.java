/*
 * Adapts a zzgel to the KeyManager interface. Each getPrimitive overload wraps it in a new
 * TypedPrimitiveSet, one with a caller-given class and one with the class zzi returns, while
 * getPrimitives passes zzl through.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfwy;
import com.google.android.gms.internal.ads.zzgel;

import java.security.GeneralSecurityException;
import java.util.Set;

/**
 * Contains a {@link zzgel} object, for which {@link #getPrimitive} returns a
 * {@link zzfwy} instance
 * to operate on it.
 */
public final class PrimitiveSetWrapper implements KeyManager {
  public final zzgel primitiveSet;

  public PrimitiveSetWrapper(zzgel primitiveSet) {
    this.primitiveSet = primitiveSet;
  }

  @Override
  public final zzfwy getPrimitive(Class primitiveCls) throws GeneralSecurityException {
    try {
      return new TypedPrimitiveSet(primitiveSet, primitiveCls);
    } catch (IllegalArgumentException e) {
      // Turns the constructor's IllegalArgumentException into the checked exception this method
      // declares, keeping the cause.
      throw new GeneralSecurityException("Primitive type not supported", e);
    }
  }

  @Override
  public final zzfwy getPrimitive() {
    // Has no catch, so an IllegalArgumentException from the constructor propagates unchecked here.
    return new TypedPrimitiveSet(primitiveSet, primitiveSet.zzi());
  }

  @Override
  public final Class getPrimitiveClass() {
    return null;
  }

  @Override
  public final Class getKeyClass() {
    // Returns the runtime class of the wrapped set itself.
    return primitiveSet.getClass();
  }

  @Override
  public final Set getPrimitives() {
    return primitiveSet.zzl();
  }
}
