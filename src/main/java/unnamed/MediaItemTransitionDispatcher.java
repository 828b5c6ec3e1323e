/*
 * A ListenerSet notifier that captures an event, a media item and a transition reason and delivers
 * them to each target through onMediaItemTransition. Targets must be EventTarget instances or the
 * cast throws.
 */
package unnamed;

public final class MediaItemTransitionDispatcher implements ListenerSet.Notifier {
   public final EventTarget.Event event;
   public final MediaItem mediaItem;
   public final int reason;

   public MediaItemTransitionDispatcher(EventTarget.Event event, MediaItem mediaItem, int reason) {
      this.event = event;
      this.mediaItem = mediaItem;
      this.reason = reason;
   }

   @Override
   public final void invoke(Object target) {
      ((EventTarget) target).onMediaItemTransition(this.event, this.mediaItem, this.reason);
   }
}
