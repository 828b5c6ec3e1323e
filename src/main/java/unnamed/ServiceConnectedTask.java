/*
 * Runs once a service binder has arrived. It turns the binder into the record's service interface
 * through the factory and links the record's death recipient to it. It then clears the pending
 * flag and runs, then clears, the tasks queued on the record.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public final class ServiceConnectedTask extends DeathRecipientBase {

    public final ServiceConnectionImpl owner;
    public final IBinder binder;

    public ServiceConnectedTask(ServiceConnectionImpl connection, IBinder binder) {
        owner = connection;
        this.binder = binder;
    }

    @Override
    public final void execute() {
        owner.owner.service = (IInterface) owner.owner.factory.asInterface(binder);
        BinderRecord recordRef = owner.owner;
        recordRef.logger.debug("linkToDeath");
        // If linkToDeath throws, the error is only logged and the queued tasks still run.
        try {
            recordRef.service.asBinder().linkToDeath(recordRef.deathRecipient, 0);
        } catch (RemoteException e) {
            recordRef.logger.error(e, "linkToDeath failed");
        }
        BinderRecord recordRef2 = owner.owner;
        recordRef2.pending = false;
        for (Runnable f : (List<Runnable>) recordRef2.tasks)
            f.run();
        owner.owner.tasks.clear();
    }
}
