/*
 * Future callback that, on success, casts the result to zzcew and passes the stored params to zzd
 * under the name sendMessageToNativeJs.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcew;
import com.google.android.gms.internal.ads.zzfve;

import java.util.Map;

public final class JsMessageCallback implements zzfve {

    public final Map params;

    @Override
    public final void zzb(Object result) {
        ((zzcew) result).zzd("sendMessageToNativeJs", params);
    }

    public JsMessageCallback(Map params) {
        this.params = params;
    }

    /**
     * Failures are ignored; no message is sent.
     */
    @Override
    public final void zza(Throwable th2) {
    }
}
