package unnamed;

/**
 * What MediaPlayerController reports while it plays: the position, in milliseconds, about twice a
 * second, and the end of the track.
 */
public interface PlayerStateListener {

    void onPositionChanged(int positionMs);

    void onPlaybackCompleted();
}
