/*
 * Stores vault video entries in the table_videos_vault_manager SQLite table through the given
 * DatabaseHelper. delete, deleteLongId, save and getAll each open the database, run one statement
 * and close it again. Exceptions are printed and swallowed, so callers get false or an empty list
 * instead of an exception.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.features.database.DatabaseQueryVideos;
import securitylock.fingerlock.models.ModelPics;

public class VideoVaultRepository implements DatabaseQueryVideos {

    public DatabaseHelper mDatabaseHelper;

    public  VideoVaultRepository(DatabaseHelper databaseHelper){
        mDatabaseHelper=databaseHelper;
    }


    @Override
    public void delete(int id) {

        try {
            SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
             // Rows are matched on the id_pics column in the where clause; delete and deleteLongId
             // differ only in the id's type.
             db.delete("table_videos_vault_manager", "id_pics=" + id, null);
            db.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteLongId(long id) {
        try {
            SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
            db.delete("table_videos_vault_manager", "id_pics=" + id, null);
            db.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void update(int id, Object object) {
        ModelPics modelPics=(ModelPics) object;
    }

    @Override
    public  void destroy()
    {

    }

    @Override
    public boolean save(Object object) {
        ModelPics modelPics = (ModelPics) object;

        boolean isSuccess = false;

        try {

            ContentValues cv = new ContentValues();
            cv.put("id_pics", modelPics.getIdPics());
            cv.put("path_album", modelPics.getPath());
            cv.put("name", modelPics.getName());
            // isVideo is stored as the text "true" or "false", which getAll turns back into a
            // boolean with Boolean.valueOf.
            cv.put("is_video", String.valueOf(modelPics.isVideo()));
            cv.put("date", modelPics.getDate());
            SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();

            long rowId = db.insert("table_videos_vault_manager", null, cv);
            db.close(); // Closing database connection
            // insert returns -1 on failure, so only a positive row id counts as saved.
            if (rowId > 0) {
                isSuccess = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return isSuccess;
    }

    @Override
    public List<ModelPics> getAll() {

        List<ModelPics> list=new ArrayList<>();
        try {
            SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
            // Rows come newest first, sorted by date descending, and the column order here fixes
            // the cursor indexes 0 to 4 read below.
            Cursor cursor = db.query("table_videos_vault_manager",
                      new String[]{"id_pics",
                            "path_album",
                            "name",
                            "is_video",
                            "date"
                            }, null,
                    null, null, null, " date DESC ");
            // An empty result skips the loop and yields an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {

                    ModelPics modelPics = new ModelPics();
                    modelPics.setIdPics(cursor.getLong(0));
                    modelPics.setPath(cursor.getString(1));
                    modelPics.setName(cursor.getString(2));
                    modelPics.setVideo(Boolean.valueOf(cursor.getString(3)));
                    modelPics.setDate(cursor.getLong(4));

                    list.add(modelPics);
                }

            }
            cursor.close();
            db.close();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Returns whatever was read before any failure, possibly empty but never null.
        return list;
    }

    @Override
    public Object get(int id) {
        return null;
    }

    @Override
    public Object getFirst() {
        return null;
    }
}
