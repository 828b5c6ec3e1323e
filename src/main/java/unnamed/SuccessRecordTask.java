/*
 * Task that, when executed, passes its items to recordSuccess on the uploader's event store and
 * returns null.
 */
package unnamed;

public final class SuccessRecordTask
        implements Observer.Task {
    public final Iterable items;
    public final EventUploader store;

    @Override
    public final Object execute() {
        this.store.eventStore.recordSuccess(this.items);
        return null;
    }

    public SuccessRecordTask(final EventUploader store, final Iterable items) {
        super();
        this.store = store;
        this.items = items;
    }
}
