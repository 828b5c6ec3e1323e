/*
 * Forwards every click on the view it is attached to into the held zzbqn by calling zza with true.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.internal.ads.zzbqn;

public final class AdClickListener implements View.OnClickListener {
   public final zzbqn overlay;

   @Override
   public final void onClick(View view) {
      this.overlay.zza(true);
   }

   public AdClickListener(zzbqn overlay) {
      this.overlay = overlay;
   }
}
