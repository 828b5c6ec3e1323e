/*
 * Adapts a playback event into a dispatcher callback: each invoke passes the controller's state
 * and the fixed payload to a player events listener.
 */
package unnamed;

public final class ActionInvoker implements ListenerDispatcher.Event {
   public final PlaybackController controller;
   public final EventPayload argument;

   public ActionInvoker(PlaybackController controller, EventPayload argument) {
      this.controller = controller;
      this.argument = argument;
   }

   @Override
   public final void invoke(Object listener) {
      PlaybackController currentController = this.controller;
      EventPayload currentArgument = this.argument;
      ((PlayerEvents.Listener)listener).onEvent(currentController.currentState, currentArgument);
   }
}
