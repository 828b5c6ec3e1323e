/*
 * Defines a three-call binder interface for driving the lock screen across processes. The
 * receiving side extends Stub, and callers wrap a remote IBinder in Proxy. Each Proxy method
 * writes the descriptor token into a Parcel and sends a fixed transaction code: 1 to show, 2 for
 * fingerprint, 3 to close. The Stub's onTransact checks the token, runs the matching method and
 * writes an empty success reply, which the Proxy reads back. The string "LockScreenAidl" must be
 * identical on both sides, because enforceInterface rejects a parcel whose token differs.
 */
package securitylock.fingerlock.features.lockscreen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LockScreenAidl extends IInterface {
    void showLockScreen();

    void launchFingerprint();

    void onCloseScreen();

    /**
     * Extended by the service side. attachInterface registers this object under the descriptor, so
     * a same-process lookup with that descriptor returns the object itself instead of a proxy.
     */
    abstract class Stub extends Binder implements LockScreenAidl {
        public static final int DEFAULT_VALUE;

        static {
            DEFAULT_VALUE = 0;
        }

        public Stub() {
            attachInterface(this,"LockScreenAidl");
        }

        /**
         * Dispatches by transaction code. Codes 1 to 3 must stay in step with the numbers the
         * Proxy passes to transact. Any other code goes to Binder's own handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code){
                // Answers the framework's descriptor query with the same string that is used for
                // the interface tokens.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("LockScreenAidl");
                }
                return true;
                case 1: {
                    data.enforceInterface("LockScreenAidl");
                    this.showLockScreen();
                    reply.writeNoException();
                }
                return true;
                case 2: {
                    data.enforceInterface("LockScreenAidl");
                    this.launchFingerprint();
                    reply.writeNoException();
                }
                return true;
                case 3: {
                    data.enforceInterface("LockScreenAidl");
                    // Unlike codes 1 and 2, an exception thrown by onCloseScreen is caught and
                    // logged here. The caller therefore still receives a success reply instead of
                    // the exception.
                    try {
                        this.onCloseScreen();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side wrapper in which each method is a blocking round trip. Only the descriptor
         * token is packed, since none of the calls carries arguments or returns a value.
         */
        public static class Proxy implements LockScreenAidl{
             public IBinder remote;

            public Proxy( IBinder paramIBinder)
            {
                this.remote = paramIBinder;
            }

            public IBinder asBinder()
            {
                return this.remote;
            }

            public void showLockScreen() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("LockScreenAidl");
                    try{
                        // Flag 0 makes the call synchronous, so _reply holds the callee's status
                        // once transact returns. A RemoteException is logged and rethrown unchecked.
                        this.remote.transact(1, _data, _reply, 0);
                    }catch (RemoteException e){
                        e.printStackTrace();
                        throw new RuntimeException(e);
                    }
                    // Rethrows on the caller's side an exception that the callee recorded in the
                    // reply. A normal return leaves nothing to rethrow.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool and are returned in finally. This releases
                    // them even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void launchFingerprint() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("LockScreenAidl");
                    try{
                        this.remote.transact(2, _data, _reply, 0);
                    }catch (RemoteException e){
                        e.printStackTrace();
                        throw new RuntimeException(e);
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onCloseScreen() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("LockScreenAidl");
                    try{
                        this.remote.transact(3, _data, _reply, 0);
                    }catch (RemoteException e){
                        e.printStackTrace();
                        throw new RuntimeException(e);
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
