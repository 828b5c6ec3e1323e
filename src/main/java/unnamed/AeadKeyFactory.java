/*
 * Turns a key message into a primitive object: it casts the given zzgtn to zzgin and builds a
 * zzgpt from a zzgpq made of zzg().zzB() plus the value of zzf().zza().
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgfj;
import com.google.android.gms.internal.ads.zzgin;
import com.google.android.gms.internal.ads.zzgpq;
import com.google.android.gms.internal.ads.zzgpt;
import com.google.android.gms.internal.ads.zzgtn;

import java.security.GeneralSecurityException;

public final class AeadKeyFactory
  extends zzgfj {

    public AeadKeyFactory(Class cls) {
        super(cls);
    }

    @Override
    public final Object zza(zzgtn keyProto) throws GeneralSecurityException {
        // A key of any other type fails here with ClassCastException.
        zzgin key = (zzgin) keyProto;
        return new zzgpt(new zzgpq(key.zzg().zzB()), key.zzf().zza());
    }
}
