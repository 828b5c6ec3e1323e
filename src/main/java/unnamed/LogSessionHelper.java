/*
 * Copies a player's log session id string into config.zzb under "log-session-id", skipping
 * LOG_SESSION_ID_NONE.
 */
package unnamed;

import android.media.metrics.LogSessionId;

import com.google.android.gms.internal.ads.zznz;
import com.google.android.gms.internal.ads.zzre;

public final class LogSessionHelper {
    public static void applyLogSessionId(final zzre config, final zznz playerId) {
        final LogSessionId sessionId = playerId.zza();
        if (!sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            config.zzb.setString("log-session-id", sessionId.getStringId());
        }
    }
}
