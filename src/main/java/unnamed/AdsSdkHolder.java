/*
 * Holds one zzezp instance, created once when the class loads and shared by every caller.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzezp;

public final class AdsSdkHolder {
    public static final zzezp INSTANCE = new zzezp();
}
