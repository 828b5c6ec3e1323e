/*
 * Shared singleton check that accepts only the integers 0 through 4 and rejects every other value,
 * negatives included.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgsh;

public final class ValidityCheck implements zzgsh
{
    public static final zzgsh INSTANCE;
    
    static {
        INSTANCE = new ValidityCheck();
    }
    
    @Override
    public final boolean zza(final int n) {
        boolean b = true;
        if (n != 0 && n != 1 && n != 2 && n != 3 && n != 4) {
            b = false;
        }
        return b;
    }
}
