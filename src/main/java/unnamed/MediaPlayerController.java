package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one audio file of the vault at a time through a MediaPlayer and reports progress to its
 * listener.
 */
public class MediaPlayerController {
    public static final long PROGRESS_INTERVAL_MS = 500L;

    public final Context context;
    public MediaPlayer player;
    public PlayerStateListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (listener != null) {
                    listener.onPositionChanged(player.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public MediaPlayerController(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Prepares the file; play() starts it. Any earlier track must be released first. */
    public void loadMedia(Uri uri) {
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressTask);
            if (listener != null) {
                listener.onPlaybackCompleted();
            }
        });
        try {
            player.setDataSource(context, uri);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            player = null;
        }
    }

    public void play() {
        if (player == null) {
            return;
        }
        try {
            player.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
