package unnamed;

import com.google.android.gms.internal.ads.zzcxs;
import com.google.android.gms.internal.ads.zzcxt;
import com.google.android.gms.internal.ads.zzdan;

import java.lang.ref.WeakReference;

/**
 * Holds the ad weakly so a pending runnable does not keep it alive.
 */
public final class WeakAdCallback implements Runnable {

    public final WeakReference adReference;

    public WeakAdCallback(zzcxs target) {
        this.adReference = new WeakReference(target);
    }

    @Override
    public final void run() {
        zzdan target = (zzcxs) this.adReference.get();
        // If the ad was already collected, running this does nothing.
        if (target != null) {
            target.zzp(callback -> ((zzcxt) callback).zza());
        }
    }
}
