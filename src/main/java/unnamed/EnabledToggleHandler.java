/*
 * Reads the "disabled" entry from a map and passes its negation to the target's zzai.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbid;
import com.google.android.gms.internal.ads.zzcew;

import java.util.Map;

public final class EnabledToggleHandler implements zzbid {
    @Override
    public final void zza(Object object, Map map) {
        zzcew target = (zzcew) object;
        // A missing or non-"true" value parses as false, so the target receives true.
        target.zzai(!Boolean.parseBoolean((String) map.get("disabled")));
    }
}
