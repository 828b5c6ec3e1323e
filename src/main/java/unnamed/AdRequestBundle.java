/*
 * Holds four final request values, an entry list, request info, a retry count and a timestamp, and
 * exposes each through a static accessor that takes the bundle as its argument.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzuz;

import java.util.List;

public final class AdRequestBundle {
    public final List entries;
    public final zzuz requestInfo;
    public final int retryCount;
    public final long timestamp;

    public AdRequestBundle(List list, zzuz requestInfo, int i, long j) {
        this.entries = list;
        this.requestInfo = requestInfo;
        this.retryCount = i;
        this.timestamp = j;
    }

    /**
     * Each accessor reads one field directly, so a null bundle throws NullPointerException.
     */
    public static int getRetryCount(AdRequestBundle adRequestBundle) {
        return adRequestBundle.retryCount;
    }

    public static List getEntries(AdRequestBundle adRequestBundle) {
        return adRequestBundle.entries;
    }

    public static long getTimestamp(AdRequestBundle adRequestBundle) {
        return adRequestBundle.timestamp;
    }

    public static zzuz getRequestInfo(AdRequestBundle adRequestBundle) {
        return adRequestBundle.requestInfo;
    }
}
