/*
 * Applies a stored event to the zzhx service in a fixed order when run: B with the event, then the
 * static L with the session index, timestamp, a fixed false and the isInitial flag, then
 * zzpd.zzc(). Last comes D with the event and previousEvent, only when the zzf().zzs check on
 * zzdu.zzam passes.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzpd;
import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzdu;
import com.google.android.gms.measurement.internal.zzhx;

public final class DeferredEventTask implements Runnable {

    public final zzhx service;
    public final zzai event;
    public final int sessionIndex;
    public final long timestamp;
    public final boolean isInitial;
    public final zzai previousEvent;

    public DeferredEventTask(zzhx hx, zzai ai, int index,
                      long time, boolean override, zzai event) {
        this.service = hx;
        this.event = ai;
        this.sessionIndex = index;
        this.timestamp = time;
        this.isInitial = override;
        this.previousEvent = event;
    }

  @Override
  public final void run() {
        service.B(event);
        zzhx.L(service, event, sessionIndex, timestamp, false, isInitial);
        zzpd.zzc();
        if (service.zzt.zzf().zzs(null, zzdu.zzam)) {
            zzhx.D(service, event, previousEvent);
        }
  }
}
