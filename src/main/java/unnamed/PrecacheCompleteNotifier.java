/*
 * Runnable that reports a finished precache. It builds a map with event "precacheComplete" plus
 * the source, cached source and total duration, then hands the map and the listener to zzcdi.Code.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcdi;

import java.util.HashMap;

public final class PrecacheCompleteNotifier implements Runnable {
    public final zzcdi listener;
    public final String src;
    public final String cachedSrc;
    public final long totalDuration;

    public PrecacheCompleteNotifier(zzcdi listener, String src, String cachedSrc, long totalDuration) {
        this.listener = listener;
        this.src = src;
        this.cachedSrc = cachedSrc;
        this.totalDuration = totalDuration;
    }

    @Override
    public final void run() {
        HashMap map = LogStrings.singletonMap("event", "precacheComplete");
        map.put("src", src);
        map.put("cachedSrc", cachedSrc);
        // Every map value is a string, so the duration is converted with Long.toString.
        map.put("totalDuration", Long.toString(totalDuration));
        zzcdi.Code(listener, map);
    }
}
