/*
 * Records an identifier together with the elapsed-realtime clock reading taken at construction;
 * the one-argument form gets the identifier from the measurement object instead of a parameter.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzkr;
import com.google.android.gms.measurement.internal.zzkt;

public final class TimedEvent {
    public final String id;
    public long startTime;

    public TimedEvent(zzkt measurement, String id, zzkr entry) {
        this.id = id;
        this.startTime = measurement.zzav().elapsedRealtime();
    }

    public TimedEvent(zzkt measurement) {
        String id = measurement.zzv().Z();
        this.id = id;
        this.startTime = measurement.zzav().elapsedRealtime();
    }
}
