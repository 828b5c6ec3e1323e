/*
 * Cancels every work item registered under one name and can then clean up the runtime. The lookup
 * and the cancel calls run between the database calls made before and after the loop. L() sits in
 * finally, so it runs even when a cancel throws. cleanUp runs only when shouldUnschedule is set,
 * and only after that block has closed.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public class CancelWorkByNameRunnable extends WorkerTask
{
    public final String name;
    public final boolean shouldUnschedule;
    public final WorkRuntime workManagerImpl;

    public CancelWorkByNameRunnable(final WorkRuntime workManagerImpl, final String name, final boolean shouldUnschedule) {
        this.workManagerImpl = workManagerImpl;
        this.name = name;
        this.shouldUnschedule = shouldUnschedule;
    }

    @Override
    public void doWork() {
        final WorkDatabase database = this.workManagerImpl.database;
        database.Code();
        database.D();
        try {
            for (final String id : (ArrayList<String>) ((WorkSpecStore) database.cOn()).idsForName(this.name)) {
                cancel(this.workManagerImpl, id);
            }
            database.AUx();
        }
        finally {
            database.L();
        }
        if (this.shouldUnschedule) {
            cleanUp(this.workManagerImpl);
        }
    }
}
