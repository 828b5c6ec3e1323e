/*
 * Event handler that casts its object to zzcew and calls zzb on the result of zzt.zzj(); it never
 * reads the map.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbid;
import com.google.android.gms.internal.ads.zzcew;

import java.util.Map;

public final class EmptyEventListener implements zzbid
{
    @Override
    public final void zza(final Object o, final Map map) {
        final zzcew view = (zzcew)o;
        zzt.zzj().zzb();
    }
}
