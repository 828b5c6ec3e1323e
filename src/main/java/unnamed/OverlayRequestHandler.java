/*
 * Routes four kinds of overlay requests to an OverlayManager. Two kinds go straight to
 * manager.dispatch, with codes 2 and 1. The other two are wrapped in a task that the manager's
 * client runs with a new TaskCompletionSource. On those two task paths a null client only logs an
 * error, and nothing is started.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfmj;
import com.google.android.gms.internal.ads.zzfmk;
import com.google.android.gms.internal.ads.zzfmu;
import com.google.android.gms.internal.ads.zzfmv;
import com.google.android.gms.internal.ads.zzfmw;
import com.google.android.gms.internal.ads.zzfmx;
import com.google.android.gms.internal.ads.zzfmz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class OverlayRequestHandler implements zzfmk {
    public final OverlayManager manager;

    public OverlayRequestHandler(OverlayManager overlayManager) {
        this.manager = overlayManager;
    }

    @Override
    public final void zza(zzfmz zzfmz, zzfmx zzfmx) {
        this.manager.dispatch(zzfmz, zzfmx, 2);
    }

    @Override
    public final void zzb(zzfmj zzfmj, zzfmx zzfmx) {
        OverlayManager overlayManager = this.manager;
        if (overlayManager.client == null) {
            OverlayManager.logger.zza("error: %s", "Play Store not found.");
            return;
        }
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // The same completion source is given to the OverlayTask and to zzs.
        overlayManager.client.zzs(new OverlayTask(overlayManager, taskCompletionSource, zzfmj, zzfmx, taskCompletionSource), taskCompletionSource);
    }

    @Override
    public final void zzc(zzfmz zzfmz, zzfmx zzfmx) {
        this.manager.dispatch(zzfmz, zzfmx, 1);
    }

    @Override
    public final void zzd(zzfmu zzfmu, zzfmx zzfmx) {
        OverlayManager overlayManager = this.manager;
        if (overlayManager.client == null) {
            OverlayManager.logger.zza("error: %s", "Play Store not found.");
        } else if (zzfmu.zzg() == null) {
            OverlayManager.logger.zza("Failed to convert OverlayDisplayShowRequest when to create a new session: appId cannot be null.");
            zzfmv zzc = zzfmw.zzc();
            zzc.zzb(8160);
            zzfmx.zza(zzc.zzc());
        } else {
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            // Reached only when a client exists and the request has an app id.
            overlayManager.client.zzs(new SessionTask(overlayManager, taskCompletionSource, zzfmu, zzfmx, taskCompletionSource), taskCompletionSource);
        }
    }
}
