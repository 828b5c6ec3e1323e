/*
 * ListenerRegistry.Event that casts each object it is invoked on to EventTarget and tells it an
 * event was dispatched.
 */
package unnamed;

public final class EventTargetNotifier implements ListenerRegistry.Event {
  public final EventTarget.Callback callback;
  public final DispatchTarget target;

  @Override
  public final void invoke(Object object) {
    ((EventTarget) object).onEventDispatched();
  }

  public EventTargetNotifier(EventTarget.Callback callback, DispatchTarget target) {
    this.callback = callback;
    this.target = target;
  }
}
