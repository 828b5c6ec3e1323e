/*
 * Wraps a binder for messaging by checking its interface descriptor. A plain IMessenger becomes a
 * Messenger, the IMessengerCompat descriptor becomes a zzd client, and afterwards exactly one of
 * the two fields is non-null.
 */
package unnamed;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzd;

public final class IpcConnection {

    public final Messenger messenger;
    public final zzd compatClient;

    public IpcConnection(IBinder binder) throws RemoteException {
        // getInterfaceDescriptor can itself throw RemoteException, which reaches the caller.
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.messenger = new Messenger(binder);
            this.compatClient = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.compatClient = new zzd(binder);
            this.messenger = null;
        } else {
            // Any other descriptor, null included, is logged and rejected, so no object is built
            // with both fields null.
            String descriptorText = String.valueOf(interfaceDescriptor);
            Log.w("MessengerIpcClient", descriptorText.length() != 0 ? "Invalid interface descriptor: ".concat(descriptorText) : new String("Invalid interface descriptor: "));
            throw new RemoteException();
        }
    }
}
