/*
 * Defines a three-call binder interface for showing, hiding and closing a lock screen across
 * processes. Code is the receiving side: a service subclasses it, and onTransact checks each
 * incoming parcel's interface token against DESCRIPTOR and dispatches the transaction code to the
 * matching abstract method. Code_2 is the calling side, wrapping a remote IBinder and turning each
 * method into a blocking transaction with the same token and code. Both sides depend on DESCRIPTOR
 * and the three TRANSACTION_ constants, so changing these values on one side without the other
 * breaks every call.
 */
package topapp.applockfinger.features.lockscreen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LockScreenAidl extends IInterface {

    void showLockScreen();

    void hideLockScreen();

    void onCloseScreen();

    public static abstract class Code extends Binder implements LockScreenAidl {

        public static final int FLAG_NONE = 0x0000;

        public Code() {
            // Attaching the interface lets queryLocalInterface(DESCRIPTOR) hand this object
            // directly to callers in the same process, with no parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's interface-name query with DESCRIPTOR.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_SHOW_LOCK_SCREEN:
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from DESCRIPTOR, so a mismatched client never reaches showLockScreen.
                    data.enforceInterface(DESCRIPTOR);
                    this.showLockScreen();
                    // Writing no-exception is what lets the proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_HIDE_LOCK_SCREEN:
                    data.enforceInterface(DESCRIPTOR);
                    this.hideLockScreen();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_CLOSE_SCREEN:
                    data.enforceInterface(DESCRIPTOR);
                    this.onCloseScreen();
                    reply.writeNoException();
                    return true;
            }
            // Any other code falls back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Code_2 implements LockScreenAidl {
            /**
             * The binder of the remote Code object; every proxy call is sent through it.
             */
            public IBinder remote;

            public Code_2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void showLockScreen() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written first, since the receiving onTransact checks it
                    // before anything else.
                    data.writeInterfaceToken(LockScreenAidl.DESCRIPTOR);
                    try {
                        // A failed transact is rethrown unchecked, since the method declares no
                        // checked exceptions.
                        remote.transact(Code.TRANSACTION_SHOW_LOCK_SCREEN, data, reply, 0);
                    } catch (RemoteException e) {
                        throw new RuntimeException(e);
                    }
                    // Rethrows any exception the remote side wrote into the reply; after
                    // writeNoException it simply returns.
                    reply.readException();
                } finally {
                    // Both parcels come from the shared pool, so they are recycled whether the
                    // call succeeds or throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void hideLockScreen() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(LockScreenAidl.DESCRIPTOR);
                    try {
                        // Flags 0 makes this a blocking call: the caller waits until the remote
                        // hideLockScreen has returned.
                        remote.transact(Code.TRANSACTION_HIDE_LOCK_SCREEN, data, reply, 0);
                    } catch (RemoteException e) {
                        throw new RuntimeException(e);
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCloseScreen() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(LockScreenAidl.DESCRIPTOR);
                    try {
                        remote.transact(Code.TRANSACTION_CLOSE_SCREEN, data, reply, 0);
                    } catch (RemoteException e) {
                        throw new RuntimeException(e);
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    static final String DESCRIPTOR = "topapp.applockfinger.features.lockscreen.LockScreenAidl";
    /**
     * Codes start at FIRST_CALL_TRANSACTION, the lowest value open to user calls, and each method
     * takes the next integer.
     */
    static final int TRANSACTION_SHOW_LOCK_SCREEN = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_HIDE_LOCK_SCREEN = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_CLOSE_SCREEN = IBinder.FIRST_CALL_TRANSACTION + 2;

}
