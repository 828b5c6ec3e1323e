/*
 * Turns a successful String result into a report: zzb reads the reporter, requestBuilder, request
 * and response held by the ad object, builds a value from them plus the signal, and hands it to
 * the reporter; zza ignores errors.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzcnj;
import com.google.android.gms.internal.ads.zzeyx;
import com.google.android.gms.internal.ads.zzezj;
import com.google.android.gms.internal.ads.zzfab;
import com.google.android.gms.internal.ads.zzffw;
import com.google.android.gms.internal.ads.zzfve;

public final class AdWebViewSignalListener implements zzfve {
   public final zzcnj adObject;

   public AdWebViewSignalListener(zzcnj adObject) {
         this.adObject = adObject;
   }

   @Override
   public final void zzb(Object result) {
         String signal = (String) result;
         zzcnj ad = this.adObject;
         zzfab reporter = ad.D;
         zzffw requestBuilder = ad.F;
         zzezj request = ad.C;
         zzeyx response = ad.S;
         // The last argument is 2 when zzt.zzo().zzx accepts the ad's V field, otherwise 1.
         reporter.zzc(requestBuilder.zzd(request, response, false, "", signal, response.zzc), zzt.zzo().zzx(this.adObject.V) ? 2 : 1);
   }

   @Override
   public final void zza(Throwable error) {
   }

}
