/*
 * Handles an ad event callback: when zzcnp.Code accepts the target and the event's map, it passes
 * a new zzcnl wrapping this handler to target.I.execute.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbid;
import com.google.android.gms.internal.ads.zzcnl;
import com.google.android.gms.internal.ads.zzcnp;

import java.util.Map;

public final class ActionEventHandler implements zzbid {
    public final zzcnp target;

    public ActionEventHandler(zzcnp target) {
        this.target = target;
    }

    @Override
    public final void zza(Object nothing, Map map) {
        if (!zzcnp.Code(target, map)) {
            return;
        }
        target.I.execute(new zzcnl(this));
    }
}
