/*
 * A zzgfi that gives its two class arguments to the superclass and answers zza by handing the key
 * to the zzgfg factory, returning that result unchanged.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfwx;
import com.google.android.gms.internal.ads.zzgfg;
import com.google.android.gms.internal.ads.zzgfi;

import java.security.GeneralSecurityException;

/**
 * A {@code zzgfi} that delegates to a {@code zzgfg}.
 */
public final class PrimitiveWrapper extends zzgfi {
    public final zzgfg factory;

    public PrimitiveWrapper(
            Class primitiveClass,
            Class tClass,
            zzgfg factory) {
        super(primitiveClass, tClass);
        this.factory = factory;
    }

    @Override
    public final Object zza(zzfwx macKey) throws GeneralSecurityException {
        return factory.zza(macKey);
    }
}
