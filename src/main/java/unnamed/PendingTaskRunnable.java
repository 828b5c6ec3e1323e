/*
 * Adds a task to the core's AuX list and then calls the AuX() method. Before that it calls Code()
 * and zzaz().zzg(). The list is created on first use, so the first task added sees a fresh empty
 * list.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzkt;

import java.util.ArrayList;

public final class PendingTaskRunnable implements Runnable {

    public final Runnable task;
    public final zzkt service;

    @Override
    public final void run() {
        service.Code();
        zzkt core = service;
        Runnable pending = task;
        core.zzaz().zzg();
        if (core.AuX == null) {
            core.AuX = new ArrayList<>();
        }
        core.AuX.add(pending);
        service.AuX();
    }

    public PendingTaskRunnable(zzkt service, Runnable task) {
        this.service = service;
        this.task = task;
    }
}
