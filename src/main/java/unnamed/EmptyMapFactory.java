/*
 * Supplies a new CompactMap from each call to the overridden method Code, so no two callers share
 * an instance.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfsk;

import java.util.Map;

public final class EmptyMapFactory extends zzfsk {
    @Override
    public final Map Code() {
        return new CompactMap();
    }
}
