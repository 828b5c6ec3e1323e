/*
 * Observer for a migration Completable: on completion it removes the given file and then notifies
 * the callback, and on error it only prints the stack trace.
 */
package unnamed;

import android.app.Activity;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;

import securitylock.fingerlock.features.database.migrate.MigrateDatabaseCallback;

public class DatabaseMigrationCompletion implements CompletableObserver {
    public final MigrateDatabaseCallback callback;
    public final File file;
    public final Activity activity;

    public DatabaseMigrationCompletion(File file, Activity activity, MigrateDatabaseCallback callback1) {
        this.file = file;
        this.activity = activity;
        this.callback = callback1;
    }

    @Override
    public void onComplete() {
        // When File.delete fails, AppUtils.deleteMediaAndFile is tried with the activity's
        // ContentResolver. The callback fires whether or not either deletion worked, and only if
        // it is non-null.
        boolean deleted = file.delete();
        if (!deleted)
            AppUtils.deleteMediaAndFile(activity.getContentResolver(), file);
        if (callback != null)
            callback.onSuccess();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        // The callback is not told about errors.
        e.printStackTrace();
    }

}
