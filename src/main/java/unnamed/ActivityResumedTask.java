/*
 * Runnable that applies one activity-resume event to a zzkc, using the resume time fixed at
 * construction rather than the time run() executes. It first calls zzg() and Code() on the
 * measurement and logs the resume time. It then restarts the zzb timer from that time when either
 * check passes, cancels the task that zzc has queued and passes false to aUX. Last, it updates the
 * engagement tracker with the current clock time when zzJ() is true.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzkc;

public final class ActivityResumedTask implements Runnable {

    public final long resumedAtMillis;
    public final zzkc measurement;

    public ActivityResumedTask(zzkc measurement, long resumedAtMillis) {
        this.measurement = measurement;
        this.resumedAtMillis = resumedAtMillis;
    }

    @Override
    public final void run() {
        zzkc measurement = this.measurement;
        long resumedAtMillis = this.resumedAtMillis;
        measurement.zzg();
        measurement.Code();
        measurement.zzt.zzay()
                .zzj()
                .zzb("Activity resumed, time", resumedAtMillis);
        if (measurement.zzt.zzf().zzu() || measurement.zzt.zzm().aUX.zzb()) {
            ActivityTimer timer = measurement.zzb;
            timer.owner.zzg();
            timer.idleTask.Code();
            // Both marks take the same resume time, so start and last agree until a later update
            // moves last.
            timer.startMillis = resumedAtMillis;
            timer.lastMillis = resumedAtMillis;
        }
        MeasurementServiceHolder holder = measurement.zzc;
        holder.measurementService.zzg();
        PendingTask pendingTask = holder.pendingTask;
        // Removal happens only when a task has been queued, and it targets that task instance
        // alone.
        if (pendingTask != null) {
            holder.measurementService.V
                    .removeCallbacks(pendingTask);
        }
        holder.measurementService.zzt.zzm()
                .aUX.zza(false);
        EngagementTracker engagement = measurement.zza;
        engagement.owner.zzg();
        // The update runs only when zzJ() returns true; it uses the time from zzav() and passes
        // false as the second argument.
        if (engagement.owner.zzt.zzJ()) {
            engagement.update(engagement.owner.zzt.zzav()
                    .currentTimeMillis(), false);
        }
    }

}
