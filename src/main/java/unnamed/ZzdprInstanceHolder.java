/*
 * Holds one shared zzdpr, created when this class is first initialised.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdpr;

public final class ZzdprInstanceHolder {

    public static final zzdpr INSTANCE = new zzdpr();

}
