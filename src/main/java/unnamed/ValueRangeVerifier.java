/*
 * Shared singleton check that accepts exactly the ints 0, 1, 2 and 3 and rejects all others.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgsh;

public final class ValueRangeVerifier implements zzgsh {
    public static final zzgsh INSTANCE = new ValueRangeVerifier();

    public final boolean zza(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
