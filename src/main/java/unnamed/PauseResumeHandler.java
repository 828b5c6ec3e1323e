/*
 * Reads the "action" entry of the map: "pause" calls zzbj and "resume" calls zzbk on the object
 * cast to zzcew; any other value does nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbid;
import com.google.android.gms.internal.ads.zzcew;

import java.util.Map;

public final class PauseResumeHandler implements zzbid {

  @Override
  public final void zza(Object obj, Map map) {
    zzcew view = (zzcew) obj;
    String str = (String) map.get("action");
    if ("pause".equals(str)) {
      view.zzbj();
    } else if ("resume".equals(str)) {
      view.zzbk();
    }
  }
}
