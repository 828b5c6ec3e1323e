/*
 * Per-instance state around a fixed zzaap config: a reassignable zzfq signals field that starts
 * null and two raw-typed HashMaps that start empty.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzfq;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class SignalsState {
    public zzfq signals;
    public final zzaap config;
    public final Map collectorMap;
    public final Map collectorInstanceMap;

    public SignalsState(zzaap config2) {
        this.config = config2;
        this.collectorMap = new HashMap<>();
        new HashSet<>();
        this.collectorInstanceMap = new HashMap<>();
    }
}
