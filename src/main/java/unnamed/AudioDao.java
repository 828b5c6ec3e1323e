/*
 * Keeps audio file records for the vault in one SQLite table reached through DatabaseHelper,
 * mapping each row to a ModelFiles. Each of delete, deleteLongId, getAll and save opens the
 * writable database, runs one statement and closes it again, so no handle is shared between calls.
 * Failures inside those calls are caught and printed, so callers get an empty or partial list,
 * false, or nothing instead of an exception.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.features.database.DatabaseQueryAudios;
import securitylock.fingerlock.models.ModelFiles;

public class AudioDao implements DatabaseQueryAudios {
    public DatabaseHelper databaseHelper;

    public AudioDao(DatabaseHelper databaseHelper2) {
        this.databaseHelper = databaseHelper2;
    }

    public static final String TABLE_NAME = "table_audios_vault_manager";

    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_NAME = "name";

    /**
     * The audio's path is stored in a column named path_album.
     */
    public static final String COLUMN_PATH_AUDIO = "path_album";
    /**
     * Holds the text form of a boolean, written by save with String.valueOf and parsed back by
     * getAll.
     */
    public static final String COLUMN_AUDIO = "is_audio";
    public static final String COLUMN_ID_FILE = "id_files";
    public static final String COLUMN_FILE_TYPE = "file_type";

    @Override
    public void destroy() {
    }

    @Override
    public Object get(int i) {
        return null;
    }

    @Override
    public Object getFirst() {
        return null;
    }

    @Override
    public void delete(int i) {
        try {
            SQLiteDatabase writableDatabase = this.databaseHelper.getWritableDatabase();
            // Removes every row whose id_files equals i; if none match, nothing is removed and no
            // error is raised.
            writableDatabase.delete(TABLE_NAME, "id_files=" + i, null);
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteLongId(long j) {
        try {
            SQLiteDatabase writableDatabase = this.databaseHelper.getWritableDatabase();
            // Same as delete but takes a long id, so ids beyond int range can be matched.
            writableDatabase.delete(TABLE_NAME, "id_files=" + j, null);
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<ModelFiles> getAll() {
        ArrayList<ModelFiles> arrayList = new ArrayList<>();
        try {
            SQLiteDatabase writableDatabase = this.databaseHelper.getWritableDatabase();
            // Reads all six columns, newest first by the date column, which save fills from
            // getDate as a long.
            Cursor query = writableDatabase.query(TABLE_NAME, new String[]{COLUMN_ID_FILE, COLUMN_PATH_AUDIO, COLUMN_NAME, COLUMN_FILE_TYPE, COLUMN_DATE, COLUMN_AUDIO}, null, null, null, null, " date DESC ");
            // An empty table skips the loop and yields an empty list.
            if (query != null && query.getCount() > 0) {
                while (query.moveToNext()) {
                    ModelFiles modelFiles = new ModelFiles();
                    modelFiles.setmIdFile(query.getLong(query.getColumnIndex(COLUMN_ID_FILE)));
                    modelFiles.setPath(query.getString(query.getColumnIndex(COLUMN_PATH_AUDIO)));
                    modelFiles.setName(query.getString(query.getColumnIndex(COLUMN_NAME)));
                    modelFiles.setFileType(query.getString(query.getColumnIndex(COLUMN_FILE_TYPE)));
                    modelFiles.setDate(query.getLong(query.getColumnIndex(COLUMN_DATE)));

                    // Boolean.valueOf gives true only for the text "true" in any letter case; any
                    // other value, including null, becomes false.
                    modelFiles.setAudio(Boolean.valueOf(query.getString(query.getColumnIndex(COLUMN_AUDIO))));
                    arrayList.add(modelFiles);
                }
            }
            query.close();
            writableDatabase.close();
        } catch (Exception e) {
            // If a read throws partway, the list still returns with the rows added before the
            // failure.
            e.printStackTrace();
        }
        return arrayList;
    }

    @Override
    public boolean save(Object obj) {
        boolean bool;
        // obj must be a ModelFiles; this cast sits outside the try, so a wrong type throws
        // ClassCastException to the caller.
        ModelFiles modelFiles = (ModelFiles) obj;
        bool = false;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_ID_FILE, Long.valueOf(modelFiles.getmIdFile()));
            contentValues.put(COLUMN_PATH_AUDIO, modelFiles.getPath());
            contentValues.put(COLUMN_NAME, modelFiles.getName());
            contentValues.put(COLUMN_FILE_TYPE, modelFiles.getFileType());
            contentValues.put(COLUMN_AUDIO, String.valueOf(modelFiles.isAudio()));
            contentValues.put(COLUMN_DATE, Long.valueOf(modelFiles.getDate()));
            SQLiteDatabase writableDatabase = this.databaseHelper.getWritableDatabase();
            // insert returns the new row ID or -1 on error, so only a positive ID makes save
            // return true.
            long insert = writableDatabase.insert(TABLE_NAME, null, contentValues);
            writableDatabase.close();
            if (insert > 0) {
                bool = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    @Override
    public void update(int i, Object obj) {
        ModelFiles modelFiles = (ModelFiles) obj;
    }
}
