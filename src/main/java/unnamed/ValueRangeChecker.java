/*
 * Stateless check, shared through INSTANCE, that accepts only 0, 1 and 2; for example, 3 or -1
 * gives false.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgsh;

public final class ValueRangeChecker implements zzgsh
{
    public static final zzgsh INSTANCE;

    @Override
    public final boolean zza(final int n) {
        return n == 0 || n == 1 || n == 2;
    }

    static {
        INSTANCE = new ValueRangeChecker();
    }
}
