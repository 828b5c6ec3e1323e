/*
 * Encrypts through zzgcb with a 32-byte key and supplies a default nonce from zzgdt. Any other key
 * length throws before encryption starts.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgcb;
import com.google.android.gms.internal.ads.zzgdt;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class AeadCipherWrapper
  implements AeadPrimitive
{
  @Override
  public final byte[] encrypt(byte[] key, byte[] nonce, byte[] plaintext, byte[] associatedData)
    throws GeneralSecurityException
  {
    if (key.length != 32) {
      throw new InvalidAlgorithmParameterException("Unexpected key length: 32");
    }
    return new zzgcb(key).zzd(nonce, plaintext, associatedData);
  }
  
  @Override
  public final byte[] getDefaultNonce()
  {
    return zzgdt.zzk;
  }
  
  @Override
  public final int getKeySize()
  {
    // Matches the only key length that encrypt accepts.
    return 32;
  }
}
