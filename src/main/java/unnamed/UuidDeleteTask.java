package unnamed;

import java.util.UUID;

/** A task that handles the work with the given {@link UUID} inside a database transaction. */
public class UuidDeleteTask extends WorkerTask {
  public final WorkRuntime workManager;
  public final UUID workSpecId;

  public UuidDeleteTask(WorkRuntime workManager, UUID uuid) {
    this.workManager = workManager;
    workSpecId = uuid;
  }

  @Override
  public void doWork() {
    WorkStore workDatabase = workManager.database;

    // Fails before any transaction is opened when called on the main thread.
    workDatabase.assertNotMainThread();
    workDatabase.beginTransaction();

    try {
      applyToWork(workManager, workSpecId.toString());
      workDatabase.setTransactionSuccessful();
    } finally {
      workDatabase.endTransaction();
    }

    // Runs only after the transaction has ended, and is skipped if applyToWork throws.
    cleanUp(workManager);
  }
}
