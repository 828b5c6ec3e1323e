/*
 * When run, calls zzd on the owner's Con as it is at that moment, and does nothing if Con is null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcbb;
import com.google.android.gms.internal.ads.zzcbc;

public final class ReleaseRunnable implements Runnable {
   public final zzcbb owner;

   @Override
   public final void run() {
      zzcbc listener = this.owner.Con;
      if (listener != null) {
         listener.zzd();
      }

   }

   public ReleaseRunnable(zzcbb owner) {
      this.owner = owner;
   }
}
