/*
 * A shared, stateless check that accepts exactly the integers 0 to 3 and rejects every other
 * value.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgsh;

public final class RangeChecker implements zzgsh {
    public static final zzgsh INSTANCE = new RangeChecker();

    @Override // com.google.android.gms.internal.ads.zzgsh
    public final boolean zza(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3;
    }
}
