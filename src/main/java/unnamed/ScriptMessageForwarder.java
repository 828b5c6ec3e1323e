/*
 * Passes script callbacks on to a zzcag delegate. A string message is wrapped in a zzbmi and sent
 * to zze, and a JSON object goes straight to zzd.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbiq;
import com.google.android.gms.internal.ads.zzbmi;
import com.google.android.gms.internal.ads.zzcag;

import org.json.JSONObject;

/**
 * Forwards script results and errors to a {@link zzcag}.
 */
public final class ScriptMessageForwarder implements zzbiq
{
    public final zzcag delegate;

    public ScriptMessageForwarder(zzcag delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public final void zza(String message)
    {
        delegate.zze(new zzbmi(message));
    }

    @Override
    public final void zzb(JSONObject object)
    {
        delegate.zzd(object);
    }
}
