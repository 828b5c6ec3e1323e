/*
 * Base transfer source that keeps observers and passes each transfer event to all of them,
 * together with itself, the spec and the isNetwork flag fixed at construction. The spec given to
 * notifyTransferStart is stored in currentSpec, so byte-count and end events report it, and
 * notifyTransferEnd clears it afterwards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public abstract class ListenerBroadcaster implements TransferSource {
    public TransferSpec currentSpec;
    public final boolean isNetwork;
    public int listenerCount;
    public final ArrayList<TransferObserver> listeners = new ArrayList<>(1);

    public ListenerBroadcaster(boolean z) {
        this.isNetwork = z;
    }

    @Override
    public final void addListener(TransferObserver transferObserver) {
        Objects.requireNonNull(transferObserver);
        // A listener already present is ignored, so listenerCount counts distinct listeners and
        // bounds every notify loop.
        if (!this.listeners.contains(transferObserver)) {
            this.listeners.add(transferObserver);
            this.listenerCount++;
        }
    }

    public final void notifyTransferInit(TransferSpec spec) {
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onTransferInitialized(this, spec, this.isNetwork);
        }
    }

    public final void notifyTransferStart(TransferSpec spec) {
        this.currentSpec = spec;
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onTransferStart(this, spec, this.isNetwork);
        }
    }

    public final void notifyBytesTransferred(int i) {
        // Uses the spec stored by notifyTransferStart, which is null before any start or after an
        // end.
        TransferSpec spec = this.currentSpec;
        int sdkInt = MathUtil.SDK_INT;
        for (int i3 = 0; i3 < this.listenerCount; i3++) {
            this.listeners.get(i3).onBytesTransferred(this, spec, this.isNetwork, i);
        }
    }

    public final void notifyTransferEnd() {
        TransferSpec spec = this.currentSpec;
        int sdkInt = MathUtil.SDK_INT;
        for (int i2 = 0; i2 < this.listenerCount; i2++) {
            this.listeners.get(i2).onTransferEnd(this, spec, this.isNetwork);
        }
        // Cleared only after every listener has seen the end event with the old spec.
        this.currentSpec = null;
    }

    @Override
    public Map getResponseHeaders() {
        return ResponseHeaderUtil.of(this);
    }
}
