/*
 * Event that, on invoke, calls onPlayerStateChanged on the given listener with the controller's
 * playWhenReady and playbackState values as they stand at that moment.
 */
package unnamed;

public final class ListenerInvoker implements CallbackRegistry.Event
{
    public final PlaybackController controller;

    @Override
    public final void invoke(final Object o) {
        final PlaybackController current = this.controller;
        ((MediaSource.Listener)o).onPlayerStateChanged(current.playWhenReady, current.playbackState);
    }

    public ListenerInvoker(final PlaybackController controller) {
        this.controller = controller;
    }
}
