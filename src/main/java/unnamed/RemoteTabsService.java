/*
 * Binder interface for a remote tabs service with two boolean calls, made through the Proxy. Each
 * Proxy method writes the interface token and its argument into a pooled Parcel, runs a
 * synchronous transaction with a fixed code on the remote binder, rethrows any exception the
 * remote side wrote into the reply, and reads a reply int as the boolean result.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteTabsService extends IInterface {
    boolean newSession(final long value) throws RemoteException;
    
    boolean registerCallback(final TabsCallback callback) throws RemoteException;
    
    abstract class Stub extends Binder implements RemoteTabsService {
        public static final int TRANSACT_FALLBACK = 0;
        
        /**
         * Client side holding the remote binder; each call blocks until the reply arrives because
         * the transaction flags are 0.
         */
        public static class Proxy implements RemoteTabsService {
            public IBinder remote;
            
            public Proxy(final IBinder remote) {
                super();
                this.remote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public boolean newSession(final long n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    // The token has to match the descriptor the receiving side checks before it
                    // reads the arguments.
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    obtain.writeLong(n);
                    // Transaction code 2 selects newSession on the remote side.
                    if (!this.remote.transact(2, obtain, obtain2, 0)) {
                        final int fallback = Stub.TRANSACT_FALLBACK;
                    }
                    // Throws here if the remote side reported an exception.
                    obtain2.readException();
                    // Any nonzero reply int means true.
                    return obtain2.readInt() != 0;
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public boolean registerCallback(final TabsCallback binder) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The cast requires the callback to be a TabsCallback.Stub; any other
                    // implementation throws ClassCastException.
                    obtain.writeStrongBinder((TabsCallback.Stub)binder);
                    // Transaction code 3 selects registerCallback.
                    if (!this.remote.transact(3, obtain, obtain2, 0)) {
                        final int fallback = Stub.TRANSACT_FALLBACK;
                    }
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
