/*
 * Runnable that passes a named value to zzR on its host's V field. A null value is passed through
 * as null; otherwise the value is first wrapped in a zzie together with its origin and timestamp.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgj;
import com.google.android.gms.measurement.internal.zzie;

public final class SetUserPropertyTask implements Runnable {
    public final String value;
    public final String name;
    public final String origin;
    public final long timestamp;
    public final zzgj host;

    public SetUserPropertyTask(zzgj zzgj, String value, String name, String origin, long timestamp) {
        this.host = zzgj;
        this.value = value;
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        String obj = value;
        // A null value skips building the zzie, and origin and timestamp go unused.
        if (obj == null) {
            host.V.zzR(name, null);
            return;
        }
        zzie zzie = new zzie(origin, obj, timestamp);
        host.V.zzR(name, zzie);
    }
}
