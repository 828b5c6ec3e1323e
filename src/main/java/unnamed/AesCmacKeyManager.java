/*
 * Key manager that turns a key proto into a primitive by building a mac from the nested key's data
 * and pairing it with another value from that key.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfwn;
import com.google.android.gms.internal.ads.zzfxr;
import com.google.android.gms.internal.ads.zzgbh;
import com.google.android.gms.internal.ads.zzgfj;
import com.google.android.gms.internal.ads.zzgnq;
import com.google.android.gms.internal.ads.zzgtn;

import java.security.GeneralSecurityException;

public final class AesCmacKeyManager extends zzgfj {
  public AesCmacKeyManager(Class primitiveClass) {
    super(primitiveClass);
  }

  @Override
  public final Object zza(zzgtn keyProto) throws GeneralSecurityException {
    // The cast fails with ClassCastException if the proto passed in is not a zzgnq.
    zzgnq key = (zzgnq) keyProto;
    zzfwn mac = zzfxr.zza(key.zzf().zzf()).zzb();
    return new zzgbh(key.zzf().zza(), mac);
  }
}
