/*
 * Passes a mediation adapter's banner-load outcome on to a zzbnz listener. A failure is logged
 * with the adapter class, error code, message and domain. It is then reported to the listener
 * through zzh, zzi and zzg, in that order. On success the ad's view is stored in the adapter and
 * the listener is told through zzo. A RemoteException from the listener is logged and swallowed,
 * so neither path throws it to the caller.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.internal.ads.zzbnz;
import com.google.android.gms.internal.ads.zzbok;
import com.google.android.gms.internal.ads.zzbot;
import com.google.android.gms.internal.ads.zzbzo;

public final class BannerAdLoadCallback implements MediationAdLoadCallback {
   public final zzbot adapter;
   public final zzbnz listener;

   public BannerAdLoadCallback(zzbot adapter, zzbnz listener) {
      this.adapter = adapter;
      this.listener = listener;
   }

   @Override
   public final void onFailure(AdError error) {
      try {
         String adapterName = this.adapter.V.getClass().getCanonicalName();
         int code = error.getCode();
         StringBuilder message = new StringBuilder();
         message.append(adapterName);
         message.append("failed to loaded mediation ad: ErrorCode = ");
         message.append(code);
         message.append(". ErrorMessage = ");
         message.append(error.getMessage());
         message.append(". ErrorDomain = ");
         message.append(error.getDomain());
         zzbzo.zze(message.toString());
         // The three listener calls share one try block, so if zzh throws, zzi and zzg are
         // skipped.
         this.listener.zzh(error.zza());
         this.listener.zzi(error.getCode(), error.getMessage());
         this.listener.zzg(error.getCode());
      } catch (RemoteException e) {
         zzbzo.zzh("", e);
      }

   }

   @Override
   public final void onFailure(String message) {
      // A bare message becomes an AdError with code 0 and domain "undefined", so both overloads
      // report through the same path.
      this.onFailure(new AdError(0, message, "undefined"));
   }

   @Override
   public final Object onSuccess(Object result) {
      MediationBannerAd bannerAd = (MediationBannerAd) result;
      try {
         // The view must be stored in the adapter before zzo is called, so the listener can read
         // it when it is notified.
         this.adapter.C = bannerAd.getView();
         this.listener.zzo();
      } catch (RemoteException e) {
         zzbzo.zzh("", e);
      }

      // The wrapper is returned even if storing the view or notifying the listener failed.
      return new zzbok(this.listener);
   }
}
