/*
 * A session task that, when executed, passes the stored EventInterceptor to setEventInterceptor on
 * the S field of the given zzef.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzef;

public final class SetEventInterceptorTask extends AbstractSessionTask
{
    public final EventInterceptor interceptor;
    public final zzef service;

    public SetEventInterceptorTask(zzef measurementService, EventInterceptor eventInterceptor)
    {
        super(measurementService, true);
        service = measurementService;
        interceptor = eventInterceptor;
    }

    @Override
    public final void execute()
        throws RemoteException
    {
        // checkNotNull throws NullPointerException when S is null, so the interceptor is never
        // handed to a null object.
        Preconditions.checkNotNull(service.S).setEventInterceptor(interceptor);
    }
}
