/*
 * Stores vault picture records in the SQLite table table_pics_vault_manager through a
 * DatabaseHelper. save inserts one ModelPics row, getAll reads every row newest date first, and
 * the two delete methods remove rows whose id_pics equals the given number. Each of these four
 * methods opens the writable database, closes it afterwards, and catches and prints any exception.
 * Callers therefore see a failure only as false from save or a short or empty list from getAll;
 * the delete methods report nothing.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.features.database.DatabaseQueryPics;
import securitylock.fingerlock.models.ModelPics;

public class PicsVaultDatabase implements DatabaseQueryPics {

    public DatabaseHelper databaseHelper;


    public PicsVaultDatabase(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }


    @Override
    public void update(int index, Object object) {
        ModelPics modelVaultPics = (ModelPics) object;
    }

    @Override
    public void deleteLongId(long id) {
        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // The numeric id goes straight into the where clause; for example, id 42 gives
            // "id_pics=42".
            db.delete("table_pics_vault_manager", "id_pics" + "="
                    + id, null);
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void delete(int item_position) {
        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // The int is compared with the id_pics column, just as deleteLongId compares its long.
            db.delete("table_pics_vault_manager", "id_pics" + "="
                    + item_position, null);
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public Object get(int position) {
        return null;
    }

    @Override
    public Object getFirst() {
        return null;
    }

    @Override
    public List<ModelPics> getAll() {
        List<ModelPics> modelPicsList = new ArrayList<>();
        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            Cursor cursor = db
                    .query("table_pics_vault_manager", new String[]{"id_pics",
                            "path_album", "name",
                            "is_video",
                            "date"
                    }, null, null, null, null, " " + "date" + " DESC ");
            // The column order in the projection fixes the indexes 0 to 4 that are read below.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    ModelPics modelVaultPics = new ModelPics();
                    modelVaultPics.setIdPics(cursor.getLong(0));
                    modelVaultPics.setPath(cursor.getString(1));
                    modelVaultPics.setName(cursor.getString(2));
                    // save stores is_video as the text "true" or "false", and Boolean.valueOf
                    // turns any other text, including null, into false.
                    modelVaultPics.setVideo(Boolean.valueOf(cursor.getString(3)));
                    modelVaultPics.setDate(cursor.getLong(4));
                    modelPicsList.add(modelVaultPics);
                }
            }
            cursor.close();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return modelPicsList;
    }

    @Override
    public boolean save(Object object) {
        boolean result = false;
        ModelPics bean = (ModelPics) object;
        try {
            long id;
            ContentValues initialValues = new ContentValues();
            initialValues.put("id_pics", bean.getIdPics());
            initialValues.put("path_album", bean.getPath());
            initialValues.put("name", bean.getName());
            // The boolean is written as text so that the Boolean.valueOf parse in getAll reads it
            // back.
            initialValues.put("is_video", String.valueOf(bean.isVideo()));
            initialValues.put("date", bean.getDate());
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // insert returns the new row id, or -1 on error, so only a positive id counts as
            // success.
            id = db.insert("table_pics_vault_manager", null, initialValues);
            db.close();

            if (id > 0) {
                result = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
