/*
 * Binding that passes a zzap value to the held zzg service through zze under a fixed event name,
 * then returns that same service instance.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

public final class ServiceEventCallback implements ScopeBinding
{
    public final zzg service;
    public final String eventName;

    @Override
    public final zzg apply(final zzap value) {
        this.service.zze(this.eventName, value);
        return this.service;
    }

    public ServiceEventCallback(final zzg service, final String eventName) {
        this.service = service;
        this.eventName = eventName;
    }
}
