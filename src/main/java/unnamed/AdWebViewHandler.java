/*
 * Handles an ad message by casting the target to an ad web view and passing it, with its own
 * context, to the object from zzt.zzj(); params are ignored.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbid;
import com.google.android.gms.internal.ads.zzcew;

import java.util.Map;

public final class AdWebViewHandler implements zzbid {
   @Override
   public final void zza(Object target, Map params) {
      zzcew webView = (zzcew)target;
      zzt.zzj().zza(webView, webView.getContext());
   }
}
