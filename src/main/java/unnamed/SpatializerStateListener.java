/*
 * Passes both Spatializer state changes, availability and enablement, to the owning zzwp by
 * calling its V method. The spatializer and boolean arguments are ignored, so both events lead to
 * the same call.
 */
package unnamed;

import android.media.Spatializer;

import com.google.android.gms.internal.ads.zzfsr;
import com.google.android.gms.internal.ads.zzwp;

public final class SpatializerStateListener
implements Spatializer.OnSpatializerStateChangedListener {
    public final zzwp owner;

    @Override
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        zzwp target = this.owner;
        zzfsr unused = zzwp.D;
        target.V();
    }

    @Override
    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        zzwp target = this.owner;
        zzfsr unused = zzwp.D;
        target.V();
    }

    public SpatializerStateListener(zzwp owner) {
        this.owner = owner;
    }
}
