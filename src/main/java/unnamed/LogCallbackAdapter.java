/*
 * Forwards each network response's name, status, error, body and headers unchanged to the wrapped
 * zzkt's F method.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzkt;

import java.util.Map;

public final class LogCallbackAdapter implements NetworkResponseCallback {
    public final zzkt delegate;

    public LogCallbackAdapter(zzkt service) {
        this.delegate = service;
    }

    @Override
    public final void onResponse(String name, int status, Throwable error, byte[] response, Map headers) {
        delegate.F(name, status, error, response, headers);
    }
}
