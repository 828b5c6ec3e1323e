/*
 * Implements both interfaces with one method, zzp, which always throws a NullPointerException
 * through throw null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzku;
import com.google.android.gms.internal.ads.zzyk;

public final class NoOpSink implements zzyk, zzku {
    @Override
    public final void zzp(int messageType, Object payload) {
        throw null;
    }
}
