/*
 * Builds a key for a peer's public key from a fresh ephemeral key pair made from variant. Its
 * private half and the peer key give a secret, which this suite's Hkdf expands with both public
 * keys joined and a per-variant info value. The result pairs the derived key with the ephemeral
 * public point as bytes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgdt;
import com.google.android.gms.internal.ads.zzgom;
import com.google.android.gms.internal.ads.zzgov;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import javax.crypto.Mac;

public final class EciesCipherSuite
  implements KeyEncapsulation
{
  public final int variant;
  public final Hkdf hkdf;
  
  /**
   * curveType 1 picks HmacSha256 with variant 1, and 2 picks HmacSha384 with variant 2. Any other
   * value falls through to HmacSha512 with variant 3.
   */
  public static EciesCipherSuite create(int curveType)
    throws GeneralSecurityException
  {
    switch (curveType - 1) {
      case 0: 
        return new EciesCipherSuite(new Hkdf("HmacSha256"), 1);
      case 1: 
        return new EciesCipherSuite(new Hkdf("HmacSha384"), 2);
    }
    return new EciesCipherSuite(new Hkdf("HmacSha512"), 3);
  }
  
  public EciesCipherSuite(Hkdf hkdf, int variant)
  {
    this.hkdf = hkdf;
    this.variant = variant;
  }
  
  public final EncapsulatedKey encapsulate(byte[] peerPublicKey)
    throws GeneralSecurityException
  {
    KeyPair ephemeral = zzgov.zzb(zzgov.zzh(this.variant));
    ECPublicKey peerKey = zzgov.zzg(zzgov.zzh(this.variant), 1, peerPublicKey);
    byte[] sharedSecret = zzgov.zze((ECPrivateKey)ephemeral.getPrivate(), peerKey);
    byte[] ephemeralPub = zzgov.zzi(this.variant, 1, ((ECPublicKey)ephemeral.getPublic()).getW());
    byte[] pubConcat = zzgom.zzb(ephemeralPub, peerPublicKey);
    byte[] infoPrefix = getSalt();
    byte[] info = zzgom.zzb(zzgdt.Code, infoPrefix);
    // The output length matches the MAC size, e.g. 32 bytes for HmacSha256 or 64 for HmacSha512.
    int outputLen = Mac.getInstance(this.hkdf.algorithm).getMacLength();
    byte[] derivedKey = this.hkdf.derive(sharedSecret, pubConcat, info, outputLen);
    return new EncapsulatedKey(derivedKey, ephemeralPub);
  }
  
  /**
   * Uses the same variant mapping as create: 1 gives zzgdt.zzc, 2 gives zzd, and anything else
   * gives zze.
   */
  public final byte[] getSalt()
    throws GeneralSecurityException
  {
    switch (this.variant - 1) {
      case 0: 
        return zzgdt.zzc;
      case 1: 
        return zzgdt.zzd;
    }
    return zzgdt.zze;
  }
}
