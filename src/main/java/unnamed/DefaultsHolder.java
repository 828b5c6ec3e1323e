/*
 * Holds one shared instance, created once when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdzf;

public final class DefaultsHolder {
    public static final zzdzf INSTANCE = new zzdzf();
}
