/*
 * Turns a JSON update into a state code and a timestamp and passes both to the zzbwv delegate.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbwv;
import com.google.android.gms.internal.ads.zzcmh;

import org.json.JSONObject;

public final class ConsentUpdateListener implements zzcmh {
    public final zzbwv delegate;

    public ConsentUpdateListener(final zzbwv delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zza(final JSONObject jsonObject) {
        int state;
        final long optLong = jsonObject.optLong("timestamp");
        // npa_reset wins over npa: a reset gives -1; otherwise npa true gives 1, and false or a
        // missing key gives 0. A missing timestamp is sent as 0.
        if (jsonObject.optBoolean("npa_reset")) {
            state = -1;
        } else {
            state = (jsonObject.optBoolean("npa") ? 1 : 0);
        }
        this.delegate.zzb(state, optLong);
    }
}
