/*
 * Reports 1 for a format whose zzp field is set, and 0 when it is null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzak;
import com.google.android.gms.internal.ads.zzql;

public final class DrmInitDataChecker implements zzql {
    @Override
    public final int zza(zzak format) {
        if (format.zzp != null) {
            return 1;
        }
        return 0;
    }
}
