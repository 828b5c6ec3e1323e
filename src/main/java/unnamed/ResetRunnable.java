package unnamed;

import com.google.android.gms.measurement.internal.zzjl;

public final class ResetRunnable implements Runnable {
    public final zzjl connection;

    public ResetRunnable(zzjl connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        this.connection.Z.I = null;
        this.connection.Z.B();
    }
}
