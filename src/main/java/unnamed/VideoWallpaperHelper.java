package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;

/**
 * Plays the video wallpaper behind the password screen: muted, looping, without controls, in the
 * screen's PlayerView. start() builds a player for videoPath; stop() releases it.
 */
public final class VideoWallpaperHelper {
    public final Context context;
    public final PlayerView playerView;
    public String videoPath;
    public ExoPlayer player;

    public VideoWallpaperHelper(Context context, PlayerView playerView) {
        this.context = context;
        this.playerView = playerView;
    }

    public void start() {
        if (TextUtils.isEmpty(videoPath) || playerView == null) {
            return;
        }
        stop();
        try {
            player = new ExoPlayer.Builder(context).build();
            player.setVolume(0f);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            playerView.setUseController(false);
            playerView.setPlayer(player);
            Uri uri = videoPath.startsWith("/") ? Uri.fromFile(new File(videoPath)) : Uri.parse(videoPath);
            player.setMediaItem(MediaItem.fromUri(uri));
            player.prepare();
            player.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (player != null) {
            if (playerView != null) {
                playerView.setPlayer(null);
            }
            player.release();
            player = null;
        }
    }
}
