/*
 * Turns start timestamps into elapsed milliseconds before forwarding to listener, so startTime
 * must be a currentTimeMillis value; e.g. a start of 1000 read at 1250 reports 250.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfik;
import com.google.android.gms.internal.ads.zzfjn;

public final class TimingListener implements zzfjn {
  public final zzfik listener;

  public TimingListener(zzfik listener) {
    super();
    this.listener = listener;
  }

  @Override
  public final void zza(int code, long startTime) {
    listener.zzd(code, System.currentTimeMillis() - startTime);
  }

  @Override
  public final void zzb(int code, long startTime, String message) {
    listener.zze(code, System.currentTimeMillis() - startTime, message);
  }
}
