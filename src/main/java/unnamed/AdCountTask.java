/*
 * Runs one ad-visibility count on the metrics object. After metrics.zzg() and a check that rejects
 * a null or empty id, it increments the id's count in metrics.V, or adds the id with count 1 and
 * stores its timestamp in metrics.Code. When V held nothing, the timestamp is also written to
 * metrics.I.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzd;

public final class AdCountTask implements Runnable {
    public final zzd metrics;
    public final String adId;
    public final long timeStamp;

    public AdCountTask(zzd metricsLogger, String id, long timestamp) {
        this.metrics = metricsLogger;
        this.adId = id;
        this.timeStamp = timestamp;
    }

    @Override
    public final void run() {
        zzd metrics = this.metrics;
        String adId = this.adId;
        long timeStamp = this.timeStamp;
        metrics.zzg();
        Preconditions.checkNotEmpty(adId);
        if (metrics.V.isEmpty()) {
            metrics.I = timeStamp;
        }
        // Ids already counted always increment. A new id is stored only while fewer than 100 ids
        // are held, so with 100 stored a 101st distinct id is only logged.
        Integer count = (Integer) metrics.V.get(adId);
        if (count != null) {
            metrics.V.put(adId, count.intValue() + 1);
        } else if (metrics.V.size() >= 100) {
            CommonHelpers.logMessage(metrics.zzt, "Too many ads visible");
        } else {
            metrics.V.put(adId, 1);
            metrics.Code.put(adId, timeStamp);
        }
    }
}
