/*
 * Runnable that passes the stored ad object to zzt.zzy().zzc on whichever thread runs it.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzcda;

public final class AdServiceTask implements Runnable
{
    public final zzcda adObject;

    @Override
    public final void run()
    {
        zzt.zzy().zzc(adObject);
    }

    public AdServiceTask(zzcda adObject)
    {
        this.adObject = adObject;
    }
}
