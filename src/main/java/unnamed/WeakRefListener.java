/*
 * Listener that holds its target weakly and, on each callback, calls zza on the target's S field
 * unless the target has been collected.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbid;
import com.google.android.gms.internal.ads.zzdfu;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakRefListener implements zzbid
{
    public final WeakReference reference;

    public WeakRefListener(zzdfu target) {
        this.reference = new WeakReference<>(target);
    }

    @Override
    public final void zza(Object object, Map map) {
        final zzdfu target = (zzdfu)this.reference.get();
        // Returns quietly once the target is collected, so this listener never keeps it alive.
        if (target == null) {
            return;
        }
        target.S.zza();
    }
}
