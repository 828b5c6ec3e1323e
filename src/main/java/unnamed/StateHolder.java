/*
 * Keeps a swappable state callback and event callback, both starting as defaults, and registers a
 * SourceAvailableListener bound to this holder with the provider, which must be a
 * LazySingletonProvider or the cast throws. The volatile fields make replacements written on one
 * thread visible to readers on others.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StateHolder {
   public final CallbackSource<SourceComponent> source;
   public volatile Callback2 state;
   public final List<StateListener> listeners = new ArrayList();
   public volatile EventCallback3 callbacks;

   public StateHolder(CallbackSource<SourceComponent> provider) {
      DefaultStateCallback initialState = new DefaultStateCallback();
      DefaultEventCallback initialCallbacks = new DefaultEventCallback();
      this.source = provider;
      this.state = initialState;
      this.callbacks = initialCallbacks;
      // Registration comes last, so a callback that fires immediately already sees the default
      // fields assigned.
      SourceAvailableListener listener = new SourceAvailableListener(this);
      ((LazySingletonProvider)provider).addCallback(listener);
   }
}
