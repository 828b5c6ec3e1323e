/*
 * Callback whose two overrides ignore their calls and do nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbkq;

public final class NoOpCallback extends zzbkq { 
    @Override
    public final void zze(int i) { }

    @Override
    public final void zzf() { }
}
