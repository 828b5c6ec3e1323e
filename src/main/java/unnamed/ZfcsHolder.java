/*
 * Holds one zzfcs, created when this class is initialized and shared through INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfcs;

public final class ZfcsHolder {
    public static final zzfcs INSTANCE = new zzfcs();
}
