/*
 * Creates one zzdab when the class loads and shares it through instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdab;

public final class DabHolder {
    public static final zzdab instance;

    static {
        zzdab created = new zzdab();
        instance = created;
    }
}
