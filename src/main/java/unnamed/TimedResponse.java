/*
 * Immutable holder pairing a zzcg response with two long values, a start time and a duration.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcg;

public final class TimedResponse {
    public final zzcg response;
    public final long startTimeMillis;
    public final long durationMillis;

    public TimedResponse(zzcg response, long startTimeMillis, long durationMillis) {
        this.response = response;
        this.startTimeMillis = startTimeMillis;
        this.durationMillis = durationMillis;
    }
}
