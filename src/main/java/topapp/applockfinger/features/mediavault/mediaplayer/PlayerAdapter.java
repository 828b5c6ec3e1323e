/*
 * Declares a media player wrapper's operations: loading a Uri, playback control, seeking, progress
 * callbacks and release.
 */
package topapp.applockfinger.features.mediavault.mediaplayer;

import android.net.Uri;

public interface PlayerAdapter {

    void loadMedia(Uri uri);

    void release();

    boolean isPlaying();

    void play();

    void reset();

    void pause();

    void seekTo(int i);

    void initializeProgressCallback();
}
