/*
 * Stores and lists vault file records in the table_files_vault_manager SQLite table through a
 * DatabaseHelper, converting between rows and ModelFiles. Each call opens the writable database,
 * runs one delete, query or insert, and closes it, so calls need no set order. Exceptions are
 * printed and swallowed. In that case delete does nothing, getAll returns whatever it collected so
 * far, and save returns false.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.features.database.DatabaseQueryFiles;
import securitylock.fingerlock.models.ModelFiles;

public class VaultFilesDao implements DatabaseQueryFiles {
    public DatabaseHelper databaseHelper;

    public VaultFilesDao(DatabaseHelper instance) {
        this.databaseHelper = instance;
    }

    @Override
    public void delete(int id) {
        try {
            SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
            StringBuilder stringBuilder = new StringBuilder();
            // The id is appended to the where clause with no bind arguments, so id 42 gives
            // id_files=42; deleteLongId builds the same clause from a long.
            stringBuilder.append("id_files=");
            stringBuilder.append(id);
            db.delete("table_files_vault_manager", stringBuilder.toString(), null);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteLongId(long id) {
        try {
            SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("id_files=");
            stringBuilder.append(id);
            db.delete("table_files_vault_manager", stringBuilder.toString(), null);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<ModelFiles> getAll() {
        List<ModelFiles> vaultFilesId = new ArrayList<>();

        try {
            String[] columns = new String[]{"id_files", "path_album", "name", "file_type", "date", "is_audio"};
            SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
            // Sorted by date descending, so the newest file comes first; an empty table yields an
            // empty list.
            Cursor cursor = db.query("table_files_vault_manager", columns, null, null, null, null, " date DESC ");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ModelFiles file = new ModelFiles();
                    // Column indices follow the columns array order, from 0 for id_files to 5 for
                    // is_audio.
                    file.setmIdFile(cursor.getLong(0));
                    file.setPath(cursor.getString(1));
                    file.setName(cursor.getString(2));
                    file.setFileType(cursor.getString(3));
                    file.setDate(cursor.getLong(4));
                    // is_audio is stored as text; parseBoolean gives true only for "true" in any
                    // letter case, so null or other text reads as false.
                    file.setAudio(Boolean.parseBoolean(cursor.getString(5)));
                    vaultFilesId.add(file);
                }
            }

            if (cursor != null) {
                cursor.close();
            }

            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return vaultFilesId;
    }

    @Override
    public Object get(int id) {
        return null;
    }

    @Override
    public Object getFirst() {
        return null;
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean save(Object model) {
        ModelFiles datePojo = (ModelFiles) model;

        try {
            ContentValues e = new ContentValues();
            e.put("id_files", datePojo.getmIdFile());
            e.put("path_album", datePojo.getPath());
            e.put("name", datePojo.getName());
            e.put("file_type", datePojo.getFileType());
            // The boolean is written in its String form so getAll can parse it back.
            e.put("is_audio", String.valueOf(datePojo.isAudio()));
            e.put("date", datePojo.getDate());
            SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
            long row = db.insert("table_files_vault_manager", null, e);
            db.close();
            // insert returns -1 when the row cannot be added, so only a positive row id is
            // reported as saved.
            if (row > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void update(int id, Object model) {
        ModelFiles file = (ModelFiles) model;

    }
}
