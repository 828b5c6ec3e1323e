/*
 * A single shared Dispatcher.Listener, INSTANCE, for callers that need a listener but no reaction.
 */
package unnamed;

public final class ListenerSingleton implements Dispatcher.Listener {
    public static final ListenerSingleton INSTANCE = new ListenerSingleton();

    // 不执行任何操作的回调
    @Override
    public final void onEvent(Object listener, EventFlags flags) {
    }
}
