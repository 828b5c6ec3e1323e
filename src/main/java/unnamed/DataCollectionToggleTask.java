/*
 * Runnable that writes enabled into owner.zzt.nul, logs through zzay() when the value matches the
 * earlier zzI reading or when the zzJ checks hold, and finally calls F on the owner.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzhx;

/**
 * Enables or disables data collection.
 */
public final class DataCollectionToggleTask implements Runnable {
    public final zzhx owner;
    public final boolean enabled;

    public DataCollectionToggleTask(zzhx zzhx, boolean z) {
        this.owner = zzhx;
        this.enabled = z;
    }

    @Override
    public final void run() {
        // Both readings are taken before the write, so they reflect the state as it was before
        // this task ran.
        boolean zzJ = owner.zzt.zzJ();
        boolean zzI = owner.zzt.zzI();
        owner.zzt.nul = enabled;
        if (zzI == enabled) {
            owner.zzt.zzay().zzj().zzb("Default data collection state already set to", enabled);
        }
        if (owner.zzt.zzJ() == zzJ || owner.zzt.zzJ() != owner.zzt.zzI()) {
            owner.zzt.zzay().zzl().zzc("Default data collection is different than actual status", enabled, zzJ);
        }
        owner.F();
    }
}
