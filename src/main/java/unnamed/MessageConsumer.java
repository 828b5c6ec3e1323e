/*
 * Dispatcher action that calls notifyEvent on the dispatcher it receives. It also holds an event
 * info and type.
 */
package unnamed;

public final class MessageConsumer implements Dispatcher.Action<EventDispatcher>
{
    public final EventDispatcher.EventInfo listener;
    public final int type;

    @Override
    public final void invoke(EventDispatcher dispatcher)
    {
        dispatcher.notifyEvent();
    }

    public MessageConsumer(EventDispatcher.EventInfo code, int type)
    {
        this.listener = code;
        this.type = type;
    }
}
