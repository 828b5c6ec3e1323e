/*
 * Holds one shared zzdfm instance, created once when the class initializes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdfm;

public final class AdsComponentHolder {
    public static final zzdfm INSTANCE = new zzdfm();
}
