/*
 * Holds one shared zzdup, created when this class is first initialised.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdup;

public final class ZzdupInstanceHolder {

    public static final zzdup INSTANCE = new zzdup();

}
