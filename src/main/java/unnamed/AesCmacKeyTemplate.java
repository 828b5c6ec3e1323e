/*
 * Key template whose constructor takes four format objects but stores none, leaving instances
 * stateless.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfwv;

public final class AesCmacKeyTemplate implements zzfwv {

  public AesCmacKeyTemplate(
      RawKeyFormat rawKeyFormat, KeyEncapsulation keyEncapsulationFormat, Hkdf customWrittenFormat, JavaKeyFormat javaKeyFormat) {
  }
}
