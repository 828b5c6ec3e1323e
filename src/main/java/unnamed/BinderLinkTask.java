/*
 * Runs once a binder is available for a ConnectionOwner. It stores an interface built from that
 * binder on the owner's remote object and links a death recipient to it. It then sets the remote
 * object's flag S to false, runs every queued Runnable and clears the queue.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzfnb;
import com.google.android.gms.internal.ads.zzfng;
import com.google.android.gms.internal.ads.zzfnq;

import java.util.List;

public final class BinderLinkTask extends zzfng {
    public final ConnectionOwner owner;

    public BinderLinkTask(final ConnectionOwner owner, final IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    public final IBinder binder;

    @Override
    public final void zza() {
        // This must be stored before linkToDeath, because the link below is made through this same
        // field.
        this.owner.remote.aUx = zzfnb.zzb(this.binder);
        final zzfnq remote = this.owner.remote;
        remote.V.zzc("linkToDeath");
        try {
            remote.aUx.asBinder().linkToDeath(remote.L, 0);
        } catch (RemoteException e) {
            remote.V.zzb(e, "linkToDeath failed");
        }
        final zzfnq current = this.owner.remote;
        current.S = false;
        // Runnables run in list order on the calling thread, and the clear afterwards keeps each
        // from running a second time.
        for (Runnable runnable : (List<Runnable>) current.Z) {
            runnable.run();
        }
        this.owner.remote.Z.clear();
    }
}
