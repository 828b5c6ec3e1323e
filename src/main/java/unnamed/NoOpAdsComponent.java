/*
 * Implements zzgid while declaring no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgid;

public final class NoOpAdsComponent implements zzgid {
}
