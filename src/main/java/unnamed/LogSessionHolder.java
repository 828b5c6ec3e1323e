/*
 * Wraps a platform media-metrics log session id; NONE holds the platform's no-session id.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSessionHolder {
    public static final LogSessionHolder NONE = new LogSessionHolder(LogSessionId.LOG_SESSION_ID_NONE);
    public final LogSessionId logSessionId;

    public LogSessionHolder(LogSessionId logSessionId2) {
        this.logSessionId = logSessionId2;
    }
}
