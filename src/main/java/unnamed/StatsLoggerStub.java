/*
 * Implements zze without adding any members of its own.
 */
package unnamed;

import com.google.android.gms.internal.stats.zze;

public final class StatsLoggerStub implements zze {
}
