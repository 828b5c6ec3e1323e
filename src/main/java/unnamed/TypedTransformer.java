/*
 * Pairs two class tokens, passed to the zzgfe superclass, with a zzgfc instance kept in a public
 * final field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgfc;
import com.google.android.gms.internal.ads.zzgfe;

public final class TypedTransformer extends zzgfe {
    public final zzgfc transformer;

    public TypedTransformer(Class cls, Class cls2, zzgfc transformer) {
        super(cls, cls2);
        this.transformer = transformer;
    }
}
