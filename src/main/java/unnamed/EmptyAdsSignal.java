/*
 * Implements zzfks with no members of its own, adding nothing beyond the interface.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfks;

public final class EmptyAdsSignal implements zzfks {
}
