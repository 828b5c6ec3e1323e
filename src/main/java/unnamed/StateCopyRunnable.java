/*
 * Runnable that copies the owner's F field into its zza field on whatever thread runs it.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzim;

public final class StateCopyRunnable implements Runnable {
    public final zzim owner;

    public StateCopyRunnable(zzim owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.zza = this.owner.F;
    }
}
