/*
 * Holds two clocks, a scheduler and an event store, and hands out transports whose target names
 * the cct backend and carries the destination's extras. initialize lazily creates one application
 * component, using double-checked locking on the volatile field. getInstance then fetches the
 * runtime from that component's provider.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public class TransportRuntime2 implements RuntimeContract {
    public static volatile ForwardingCloseable instance;
    public final EventScheduler scheduler;
    public final TimeSource uptimeClock;
    public final TimeSource wallClock;
    public final PersistedEventStore eventStore;

    public TransportRuntime2(TimeSource wallClock, TimeSource uptimeClock, EventScheduler scheduler, PersistedEventStore eventStore, InitializationWorker initializer) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        // The initializer's work is queued on its own executor, so the constructor returns without
        // waiting for it.
        initializer.executor.execute(new CallbackRunnable2(initializer));
    }

    public static TransportRuntime2 getInstance() {
        ForwardingCloseable component = instance;
        if (component != null) {
            return ((AppComponent) component).registryProvider.get();
        }
        // initialize must run first; until then this throws.
        throw new IllegalStateException("Not initialized!");
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (TransportRuntime2.class) {
                if (instance == null) {
                    Objects.requireNonNull(context);
                    AppComponent appComponent = new AppComponent(context, null);
                    instance = appComponent;
                }
            }
        }
    }

    public TransportProvider newTransport(TransportDestination destination) {
        Set set;
        // A non-null destination always passes this check and gets the supported encodings; null
        // takes the proto branch and then fails at requireNonNull. The destination must also be a
        // CctDestination, or the casts throw.
        if (destination instanceof TransportDestination) {
            Objects.requireNonNull((CctDestination) destination);
            set = Collections.unmodifiableSet(CctDestination.SUPPORTED_ENCODINGS);
        } else {
            set = Collections.singleton(new PayloadEncoding("proto"));
        }
        TransportTarget.Builder builder = TransportTarget.builder();
        Objects.requireNonNull(destination);
        builder.setBackendName("cct");
        byte[] extras = ((CctDestination) destination).getExtras();
        AutoTransportTarget.Builder targetBuilder = (AutoTransportTarget.Builder) builder;
        targetBuilder.extras = extras;
        return new RuntimeTransportProvider(set, targetBuilder.build(), this);
    }
}
