/*
 * Binder stub that decodes incoming transactions for
 * androidx.room.IMultiInstanceInvalidationService and forwards them to the
 * MultiInstanceInvalidationService$V subclass it casts itself to. Code 1 registers a callback and
 * replies with an int, code 2 removes a callback and an id under a lock, code 3 passes an int and
 * a string array to con, and 1598968902 replies with the descriptor.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$V;

public abstract class MultiInstanceInvalidationStub extends Binder implements IInterface {
    public MultiInstanceInvalidationStub() {
        // Registers this object under the descriptor, so queryLocalInterface with the same
        // descriptor returns it directly to in-process callers.
        attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    public boolean onTransact(int i, Parcel data, Parcel reply, int i2) throws RemoteException {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 1598968902) {
                        return super.onTransact(i, data, reply, i2);
                    }
                    reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                    return true;
                }
                // enforceInterface checks that the caller wrote the same descriptor ahead of the
                // arguments, and the reads that follow must match the order in which those
                // arguments were written.
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                int readInt = data.readInt();
                String[] createStringArray = data.createStringArray();
                ((MultiInstanceInvalidationService$V) this).con(readInt, createStringArray);
                return true;
            }
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            MultiInstanceInvalidationCallback callback = MultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder());
            int readInt2 = data.readInt();
            MultiInstanceInvalidationService$V service = (MultiInstanceInvalidationService$V) this;
            // Both removals share the lock on Z, so any code that also synchronizes on Z sees them
            // happen together.
            synchronized (service.this$0.Z) {
                service.this$0.Z.unregister(callback);
                service.this$0.I.remove(Integer.valueOf(readInt2));
            }
            reply.writeNoException();
            return true;
        }
        data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
        MultiInstanceInvalidationCallback callback = MultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder());
        // Con's result is written after the no-exception marker, the order in which a proxy reads
        // the reply.
        int clientId = ((MultiInstanceInvalidationService$V) this).Con(callback, data.readString());
        reply.writeNoException();
        reply.writeInt(clientId);
        return true;
    }

    public IBinder asBinder() {
        return this;
    }
}
