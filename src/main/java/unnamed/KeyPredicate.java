/*
 * Singleton predicate that accepts only the integers 0 and 1.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgsh;

public final class KeyPredicate implements zzgsh {
    public static final zzgsh INSTANCE = new KeyPredicate();

    @Override
    public final boolean zza(int i) {
        return i == 0 || i == 1;
    }
}
