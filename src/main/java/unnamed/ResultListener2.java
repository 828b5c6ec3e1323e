/*
 * Event that, when invoked, casts the listener to MediaSource.Listener and hands it the playlist
 * metadata read from the held PlayerState at that moment.
 */
package unnamed;

/** Notifies a listener of the current playlist metadata. */
public final class ResultListener2 implements EventDispatcher.Event {
    public final PlayerState playbackController;

    @Override
    public final void invoke(Object listener) {
        PlayerState state = playbackController;
        ((MediaSource.Listener) listener).onPlaylistMetadataChanged(state.playlistMetadata);
    }

    public ResultListener2(PlayerState playbackController) {
        this.playbackController = playbackController;
    }
}
