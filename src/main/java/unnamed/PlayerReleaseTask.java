/*
 * A Runnable that detaches the surface from a MediaPlayer, releases the player and then quits the
 * given HandlerThread. After it runs, the player must not be used again.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.HandlerThread;

public final class PlayerReleaseTask implements Runnable {
    public final MediaPlayer player;
    public final HandlerThread thread;

    @Override // java.lang.Runnable
    public final void run() {
        MediaPlayer player = this.player;
        HandlerThread thread = this.thread;
        player.setSurface(null);
        player.release();
        thread.quit();
    }

    public PlayerReleaseTask(MediaPlayer player, HandlerThread thread) {
        this.player = player;
        this.thread = thread;
    }
}
