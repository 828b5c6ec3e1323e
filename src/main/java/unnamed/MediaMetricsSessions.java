/*
 * Builds a player id tied to a media-metrics listener when the platform service is available,
 * optionally registering that listener with the player's metrics. Without the service it logs a
 * message and falls back to the no-session log id.
 */
package unnamed;

import android.content.Context;
import android.media.metrics.LogSessionId;

import com.google.android.gms.internal.ads.zzep;
import com.google.android.gms.internal.ads.zznv;
import com.google.android.gms.internal.ads.zznz;

public final class MediaMetricsSessions {
    public static zznz create(Context context, PlayerCore player, boolean registerListener) {
        zznz playerId;
        zznv metricsListener = zznv.zzb(context);
        if (metricsListener == null) {
            zzep.zze("ExoPlayerImpl", "MediaMetricsService unavailable.");
            playerId = new zznz(LogSessionId.LOG_SESSION_ID_NONE);
        } else {
            // The listener is obtained either way; the flag only controls registration.
            if (registerListener) {
                player.metrics.zzw(metricsListener);
            }
            playerId = new zznz(metricsListener.zza());
        }
        return playerId;
    }
}
