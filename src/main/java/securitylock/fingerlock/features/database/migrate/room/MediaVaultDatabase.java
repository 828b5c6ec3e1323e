package securitylock.fingerlock.features.database.migrate.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.File;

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
                RoomDatabase.Builder<MediaVaultDatabase> builder = Room.databaseBuilder(context, MediaVaultDatabase.class, StoragePaths.databasePath);
                // Main-thread queries are allowed: the vault screens read the table in onResume.
                builder.allowMainThreadQueries();
                mediaVaultInstance = builder.build();
            }
        }

        return mediaVaultInstance;
    }
}
