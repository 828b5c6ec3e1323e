package securitylock.fingerlock.features.database.migrate.room;

import android.content.Context;

import java.io.File;

import unnamed.RoomDatabase;
import unnamed.S;
import unnamed.StoragePaths;

/**
 * Room database for mediatable, shared through a single static instance.
 */
public abstract class MediaVaultDatabase extends RoomDatabase {

    public static volatile MediaVaultDatabase mediaVaultInstance;

    public abstract MediaVaultDAO getMediaVaultDao();

    public static MediaVaultDatabase getInstance(Context context) {

        // The folder check and the build both run under the class lock, so concurrent callers
        // never build two instances at once.
        synchronized (MediaVaultDatabase.class) {
            File appfolder = new File(StoragePaths.appFolderPath);
            if (!appfolder.exists()) {
                appfolder.mkdirs();
            }

            // rebuild when there is no instance yet or the database file has been removed
            if (mediaVaultInstance == null || !new File(StoragePaths.databasePath).exists()) {
                RoomDatabase.Builder builder = S.V.aUX(context, MediaVaultDatabase.class, StoragePaths.databasePath);
                // The builder is set before V() builds the database. Any later call starts from a
                // fresh builder.
                builder.F = true;
                mediaVaultInstance = (MediaVaultDatabase) builder.V();
            }
        }

        return mediaVaultInstance;
    }
}
