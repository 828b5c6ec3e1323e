/*
 * Runnable that, when run, passes the zza field of its zzarl to zzbbf.zza.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzarl;
import com.google.android.gms.internal.ads.zzbbf;

public final class PreloadRunnable implements Runnable {
    public final zzarl adUnit;

    public PreloadRunnable(zzarl adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    public final void run() {
        zzbbf.zza(this.adUnit.zza);
    }
}
