/*
 * Gives each thread its own AES/CTR/NoPadding Cipher, created on that thread's first get(); a
 * GeneralSecurityException becomes an unchecked IllegalStateException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgpe;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Per-thread AES/CTR/NoPadding cipher instances.
 */
public final class AesCtrCipherHolder extends ThreadLocal {
    @Override
    public final Object initialValue() {
        try {
            return (Cipher) zzgpe.zza.zza("AES/CTR/NOPADDING");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
