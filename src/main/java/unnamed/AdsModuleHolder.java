/*
 * Holds one shared zzdpp instance, created once when the class initializes.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdpp;

public final class AdsModuleHolder {
    public static final zzdpp INSTANCE = new zzdpp();
}
