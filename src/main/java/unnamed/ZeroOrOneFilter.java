/*
 * Predicate that accepts only the integers 0 and 1, shared through a single INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgsh;

public final class ZeroOrOneFilter implements zzgsh {
     public static final zzgsh INSTANCE = new ZeroOrOneFilter();

    @Override
    public final boolean zza(int i) {
        return i == 0 || i == 1;
    }
}
