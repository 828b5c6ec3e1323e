/*
 * Turns a raw binder into an app-update service handle: null stays null, a local object found
 * under the service descriptor is cast and returned, and any other binder is wrapped in an
 * AppUpdateServiceProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class AppUpdateServiceConverter implements BinderConverter {
    public static final AppUpdateServiceConverter INSTANCE;

    static {
        INSTANCE = new AppUpdateServiceConverter();
    }

    @Override
    public final Object convert(final IBinder binder) {
        final int flags = AppUpdateServiceStub.flags;
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        AppUpdateService service;
        // queryLocalInterface returns a local implementation only when the binder lives in this
        // process; a remote binder yields null here and falls to the proxy branch.
        if (queryLocalInterface instanceof AppUpdateService) {
            service = (AppUpdateService)queryLocalInterface;
        }
        else {
            service = new AppUpdateServiceProxy(binder);
        }
        return service;
    }
}
