/*
 * Provides a shared zzgsh check that accepts the numbers 1 and 2 and rejects every other value,
 * including 0 and negatives.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgsh;

public final class StateValidator implements zzgsh {
    public static final zzgsh INSTANCE = new StateValidator();

    @Override
    public final boolean zza(int number) {
        return number == 1 || number == 2;
    }
}
