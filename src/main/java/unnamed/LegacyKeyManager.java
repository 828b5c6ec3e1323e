/*
 * Deprecated interface for key managers that expose a key format and key data, where either may
 * throw GeneralSecurityException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfwy;
import com.google.android.gms.internal.ads.zzfyc;

import java.security.GeneralSecurityException;

@Deprecated
public interface LegacyKeyManager {
   zzfyc getKeyFormat() throws GeneralSecurityException;
   zzfwy getKeyData() throws GeneralSecurityException;
}
