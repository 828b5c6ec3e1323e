/*
 * Callback that receives an event key together with its value.
 */
package unnamed;

public interface EventListener2 {
  void onEvent(EventKey key, Object value);
}
