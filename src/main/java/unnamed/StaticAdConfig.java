/*
 * Returns one shared response object, built once at class load from a builder given the string
 * "E". Every getResponse call returns that same instance.
 */
package unnamed;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzaog;

@VisibleForTesting
public final class StaticAdConfig implements AdResponseProvider {
    public static final zzaog RESPONSE;

    static {
        zzanj builder = zzaog.zza();
        builder.zzx("E");
        RESPONSE = (zzaog) builder.zzal();
    }

    @Override // unnamed.AdResponseProvider
    public final zzaog getResponse() {
        return RESPONSE;
    }
}
