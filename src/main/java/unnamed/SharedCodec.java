/*
 * Holds one shared zzatx instance, created when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzatx;

public final class SharedCodec {
    public static final zzatx INSTANCE = new zzatx();
}
