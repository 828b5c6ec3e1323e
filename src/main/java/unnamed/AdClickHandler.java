/*
 * Adapts a zzdit listener to the zzbdy interface for one container view. The two JSON methods
 * return what the listener's zzo and zzp give. Touch events are passed on with a null view. zzc
 * sends a click on the stored container only when the listener's map holds a value for some key in
 * zzdht.zza.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.zzbdy;
import com.google.android.gms.internal.ads.zzdht;
import com.google.android.gms.internal.ads.zzdit;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class AdClickHandler implements zzbdy {
    public final zzdit listener;
    public final ViewGroup container;

    public AdClickHandler(zzdit listener, ViewGroup container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public final JSONObject zza() {
        return this.listener.zzo();
    }

    @Override
    public final JSONObject zzb() {
        return this.listener.zzp();
    }

    @Override
    public final void zzc() {
        zzdit listener = this.listener;
        List<String> list = zzdht.zza;
        Map zzm = listener.zzm();
        // A null map sends no click at all.
        if (zzm != null) {
            // Click is forwarded only when one of the known keys has a value.
            for (String str : list) {
                if (zzm.get(str) != null) {
                    this.listener.onClick(this.container);
                    // Returning after the first hit limits onClick to one call, even when several
                    // keys have values.
                    return;
                }
            }
        }
    }

    @Override
    public final void zzd(MotionEvent motionEvent) {
        this.listener.onTouch(null, motionEvent);
    }
}
