package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The vault's legacy SQLite database, from before the vault moved to Room (mediatable): one table
 * each for pictures, videos, files and audios, read and written by PicsVaultDatabase,
 * VideoVaultRepository, VaultFilesDao and AudioDao.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "vault_manager.db";
    public static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Booleans are kept as "true"/"false" text, as the DAOs write and read them.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_pics_vault_manager (id_pics INTEGER, path_album TEXT, name TEXT, is_video TEXT, date INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_videos_vault_manager (id_pics INTEGER, path_album TEXT, name TEXT, is_video TEXT, date INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_files_vault_manager (id_files INTEGER, path_album TEXT, name TEXT, file_type TEXT, date INTEGER, is_audio TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS table_audios_vault_manager (id_files INTEGER, path_album TEXT, name TEXT, file_type TEXT, date INTEGER, is_audio TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
