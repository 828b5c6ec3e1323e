/*
 * Background task body that builds a zzbbl from the owner's B and C.zza. While holding the owner's
 * Code lock, it then passes that zzbbl with the owner's F to zzbbo.zza.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbbl;
import com.google.android.gms.internal.ads.zzbbo;
import com.google.android.gms.internal.ads.zzbyx;
import com.google.android.gms.internal.ads.zzbzo;

public final class CsiConfigTask extends zzb {
   public final zzbyx owner;

   public CsiConfigTask(zzbyx owner) {
      this.owner = owner;
   }

   @Override
   public final void zza() {
      zzbbl config = new zzbbl(this.owner.B, this.owner.C.zza);
      synchronized(this.owner.Code) {
         try {
            zzt.zze();
            zzbbo.zza(this.owner.F, config);
         } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from this setup is only logged, so the task ends
            // normally.
            zzbzo.zzk("Cannot config CSI reporter.", e);
         }

      }
   }
}
