/*
 * Stateless singleton predicate that is true when zzanp.zza returns a non-zero value for the given
 * int.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzanp;
import com.google.android.gms.internal.ads.zzgsh;

public final class ZeroCheckPredicate
        implements zzgsh {
    public static final zzgsh INSTANCE;

    static {
        INSTANCE = new ZeroCheckPredicate();
    }

    @Override
    public final boolean zza(final int n) {
        return zzanp.zza(n) != 0;
    }
}
