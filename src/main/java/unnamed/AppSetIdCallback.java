/*
 * Turns a callback's status and optional app-set payload into an AppSetIdInfo, then completes the
 * stored TaskCompletionSource through TaskUtil with that result or an API exception drawn from the
 * status.
 */
package unnamed;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.appset.zze;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppSetIdCallback extends zze {
   public final TaskCompletionSource taskCompletionSource;

   public AppSetIdCallback(TaskCompletionSource taskCompletionSource) {
      this.taskCompletionSource = taskCompletionSource;
   }

   @Override
   public final void zzb(Status status, zzc appSetInfo) {
      // Stays null when no payload arrives, so the task gets a null result.
      AppSetIdInfo result = null;
      if (appSetInfo != null) {
         result = new AppSetIdInfo(appSetInfo.zzb(), appSetInfo.zza());
      }

      TaskUtil.setResultOrApiException(status, result, this.taskCompletionSource);
   }
}
