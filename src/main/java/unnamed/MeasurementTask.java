/*
 * When run, calls Code() on the service's V field and then D with the stored zzq request, in that
 * order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgj;
import com.google.android.gms.measurement.internal.zzq;

public final class MeasurementTask implements Runnable {

    public final zzgj service;
    public final zzq request;

    public MeasurementTask(final zzgj gj, final zzq q) {
        service = gj;
        request = q;
    }

  @Override
  public final void run() {
      service.V.Code();
      service.V.D(request);
  }
}
