/*
 * A zzbse callback that only logs. An error is logged through zzbzo.zzg with the reason appended.
 * Success is logged through zzbzo.zzi, using the list given to the constructor rather than the
 * list passed to zzf.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbse;
import com.google.android.gms.internal.ads.zzbzo;

import java.util.List;

public final class ClickRecorder extends zzbse {
   public final List clicks;

   public ClickRecorder(List clicks) {
      this.clicks = clicks;
   }

   @Override
   public final void zze(String error) {
      StringBuilder message = new StringBuilder();
      message.append("Error recording click: ");
      message.append(error);
      zzbzo.zzg(message.toString());
   }

   @Override
   public final void zzf(List list) {
      StringBuilder message = new StringBuilder();
      message.append("Recorded click: ");
      message.append(this.clicks.toString());
      zzbzo.zzi(message.toString());
   }
}
