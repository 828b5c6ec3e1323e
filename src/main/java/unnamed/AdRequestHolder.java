/*
 * Holds one public mutable zzezs reference, request, which stays null until assigned, since
 * neither constructor sets it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeud;
import com.google.android.gms.internal.ads.zzewm;
import com.google.android.gms.internal.ads.zzezs;

public final class AdRequestHolder implements zzewm {

    public zzezs request;

    public AdRequestHolder() {
    }

    public AdRequestHolder(zzeud parent) {
    }
}
