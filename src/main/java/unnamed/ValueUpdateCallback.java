/*
 * Future callback that, on success, calls zzad on the result with the stored key and value, and
 * ignores failures.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbid;
import com.google.android.gms.internal.ads.zzcew;
import com.google.android.gms.internal.ads.zzfve;

public final class ValueUpdateCallback implements zzfve {

   public final String key;
   public final zzbid value;

   public ValueUpdateCallback(String str, zzbid value) {
      this.key = str;
      this.value = value;
   }

   @Override
   public final void zza(Throwable th) {
   }

   @Override
   public final void zzb(Object obj) {
      String str = this.key;
      zzbid value = this.value;
      ((zzcew) obj).zzad(str, value);
   }
}
