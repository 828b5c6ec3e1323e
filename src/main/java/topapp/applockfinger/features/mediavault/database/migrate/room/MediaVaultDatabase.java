/*
 * Keeps one shared MediaVaultDatabase at MediaVaultPaths.DATABASE_PATH and builds it lazily under
 * a class lock. It builds it again whenever that file is missing. getDao is abstract and is
 * supplied by a subclass such as MediaVaultDatabase_Impl.
 */
package topapp.applockfinger.features.mediavault.database.migrate.room;

import android.content.Context;

import java.io.File;

import unnamed.B;
import unnamed.MediaVaultPaths;
import unnamed.ah;

public abstract class MediaVaultDatabase extends ah {

    public static volatile MediaVaultDatabase instance;
    
    public abstract MediaVaultDAO getDao();

    /**
     * Every call takes the class lock, even when instance already exists, because the file check
     * must run each time.
     */
    public static MediaVaultDatabase getInstance(Context context) {
        synchronized (MediaVaultDatabase.class) {
            // Runs on every call, not only on the first build; a false return from mkdirs is not
            // checked.
            File dir = new File(MediaVaultPaths.DATABASE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Rebuild the instance when the database file has been removed from storage
            if (instance == null || !new File(MediaVaultPaths.DATABASE_PATH).exists()) {
                ah.Code databaseBuilder;
                databaseBuilder = B.aUX(context, MediaVaultDatabase.class, MediaVaultPaths.DATABASE_PATH);
                databaseBuilder.S = true;

                // The cast result of the builder's V() replaces any earlier instance, but callers
                // that already hold the old reference keep it.
                instance = (MediaVaultDatabase) databaseBuilder.V();
            }
        }

        return instance;
    }
}
