/*
 * Creates one zzdoj when the class loads and shares it through instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdoj;

public final class DojHolder {
    public static final zzdoj instance;

    static {
        zzdoj created = new zzdoj();
        instance = created;
    }
}
