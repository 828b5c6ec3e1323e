/*
 * Binder interface for a remote event service. Each call passes a string, bundles or a list, and
 * an EventCallback2, and may throw RemoteException when the cross-process call fails.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IEventService extends IInterface
{
    void sendEventWithBundles(String str, Bundle bundle, Bundle bundle2, EventCallback2 callback)
            throws RemoteException;

    void sendEventWithExtras(String str, Bundle bundle, Bundle bundle2, EventCallback2 callback)
            throws RemoteException;

    void sendEventWithHeaders(String str, Bundle bundle, Bundle bundle2, EventCallback2 callback)
            throws RemoteException;

    /**
     * The list carries the batch in the place where the other calls take their first bundle.
     */
    void sendBatchEvents(String str, List list, Bundle bundle, EventCallback2 callback)
            throws RemoteException;

    void sendEventWithOptions(String str, Bundle bundle, Bundle bundle2, EventCallback2 callback)
            throws RemoteException;

    /**
     * Session calls take a single bundle instead of two.
     */
    void resumeSession(String str, Bundle bundle, EventCallback2 callback)
            throws RemoteException;

    void startSession(String str, Bundle bundle, EventCallback2 callback)
            throws RemoteException;

}
