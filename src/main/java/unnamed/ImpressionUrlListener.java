/*
 * Logs the outcome of recording impression URLs. A failure logs the error message. A success logs
 * the URL list given at construction, not the list passed to the callback.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbse;
import com.google.android.gms.internal.ads.zzbzo;

import java.util.List;

/**
 * Class which listens for status of impression recording.
 */
public final class ImpressionUrlListener extends zzbse
{
    public final List impressionUrls;

    public ImpressionUrlListener(List impressionUrls)
    {
        this.impressionUrls = impressionUrls;
    }

    @Override
    public final void zze(String errorMessage)
    {
        zzbzo.zzg("Error recording impression urls: " + errorMessage);
    }

    @Override
    public final void zzf(List unused)
    {
        zzbzo.zzi("Recorded impression urls: " + impressionUrls.toString());
    }
}
