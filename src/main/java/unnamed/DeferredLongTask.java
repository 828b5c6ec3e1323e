package unnamed;

import com.google.android.gms.measurement.internal.zzd;

/**
 * Runnable that hands the stored timestamp to measurement.I when run. Both values are fixed at
 * construction.
 */
public final class DeferredLongTask implements Runnable {
    public final zzd measurement;
    public final long timestampMillis;

    @Override
    public final void run() {
        // The timestamp is passed exactly as captured, not re-read when the task runs.
        this.measurement.I(this.timestampMillis);
    }

    public DeferredLongTask(zzd measurement, long timestampMillis) {
        this.measurement = measurement;
        this.timestampMillis = timestampMillis;
    }
}
