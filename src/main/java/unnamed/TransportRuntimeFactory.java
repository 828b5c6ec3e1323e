/*
 * Provider that builds a new TransportRuntime on each get, from a context, an event store and a
 * scheduler that each come from their own provider.
 */
package unnamed;

import android.content.Context;

public final class TransportRuntimeFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<EventStore> eventStoreProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<Clock2> clockProvider;

    public TransportRuntimeFactory(Provider<Context> contextProvider, Provider<EventStore> eventStoreProvider, Provider<Scheduler> schedulerProvider, Provider<Clock2> clockProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.schedulerProvider = schedulerProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {
        // All four providers are queried in order on every get, so each call picks up whatever
        // instances they return at that moment.
        Context context = contextProvider.get();
        EventStore eventStore = eventStoreProvider.get();
        Scheduler scheduler = schedulerProvider.get();
        Clock2 wallClock = clockProvider.get();
        return new TransportRuntime(context, eventStore, scheduler);
    }
}
