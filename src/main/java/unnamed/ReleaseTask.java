/*
 * Deferred action that, when executed, has the dispatcher's fileWriter write the media period with
 * its callback and then records that period in the ledger with 1.
 */
package unnamed;

public final class ReleaseTask implements Synchronizer.Action {
    public final ExecutorDispatcher InputFile;
    public final LoadCallback callback;
    public final MediaPeriod mediaPeriod;

    public ReleaseTask(ExecutorDispatcher executorDispatcher, MediaPeriod mediaPeriod, LoadCallback loadCallback) {
        this.InputFile = executorDispatcher;
        this.mediaPeriod = mediaPeriod;
        this.callback = loadCallback;
    }

    @Override
    public final Object execute() {
        ExecutorDispatcher executorDispatcher = this.InputFile;
        MediaPeriod mediaPeriod = this.mediaPeriod;
        LoadCallback loadCallback = this.callback;
        // Writing comes before recording, so the ledger entry is made only when write returns
        // without throwing.
        executorDispatcher.fileWriter.write(mediaPeriod, loadCallback);
        executorDispatcher.ledger.record(mediaPeriod, 1);
        return null;
    }
}
