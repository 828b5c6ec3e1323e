/*
 * Runnable that takes the owner's connection object (owner.Z) and its context. It then hands
 * zzjm.L a ComponentName for the measurement service class, resolved in that context's package.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjm;

public final class AppMeasurementServiceStarter implements Runnable {
    public final zzjl owner;

    @Override
    public final void run() {
        zzjm connection = owner.Z;
        Context context = connection.zzt.zzau();
        owner.Z.zzt.zzaw();
        zzjm.L(connection, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
    }

    public AppMeasurementServiceStarter(zzjl owner) {
        this.owner = owner;
    }
}
