/*
 * Shared zzkj predicate whose zza accepts event types 1 and 2 and rejects every other value.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzkj;

public final class ValidTypeFilter implements zzkj {

    public static final zzkj INSTANCE = new ValidTypeFilter();

    @Override
    public final boolean zza(int eventType) {
        return (eventType == 1) || (eventType == 2);

    }
}
