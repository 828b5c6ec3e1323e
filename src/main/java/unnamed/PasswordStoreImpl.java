package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.main.model.PasswordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The password safe's entries in table_password_manager. An entry's row id is kept in its
 * version field.
 */
public class PasswordStoreImpl implements PasswordStore<PasswordModel> {

    public final PasswordDatabase dbHelper;

    public PasswordStoreImpl(PasswordDatabase dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public List<PasswordModel> getAllPasswords() {
        List<PasswordModel> passwords = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try (Cursor cursor = db.query("table_password_manager", null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                passwords.add(read(cursor));
            }
        }
        return passwords;
    }

    /** The stored entry with this row id, or null when there is none. */
    public PasswordModel getPassword(int id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try (Cursor cursor = db.query("table_password_manager", null, "id=?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst() ? read(cursor) : null;
        }
    }

    @Override
    public long insert(PasswordModel item) {
        return dbHelper.getWritableDatabase().insert("table_password_manager", null, values(item));
    }

    @Override
    public void update(PasswordModel item) {
        dbHelper.getWritableDatabase().update("table_password_manager", values(item), "id=?",
                new String[]{String.valueOf(item.version)});
    }

    private static ContentValues values(PasswordModel item) {
        ContentValues values = new ContentValues();
        values.put("hint", item.hint);
        values.put("password", item.password);
        values.put("question", item.question);
        values.put("answer", item.answer);
        return values;
    }

    private static PasswordModel read(Cursor cursor) {
        PasswordModel model = new PasswordModel();
        model.version = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        model.hint = cursor.getString(cursor.getColumnIndexOrThrow("hint"));
        model.password = cursor.getString(cursor.getColumnIndexOrThrow("password"));
        model.question = cursor.getString(cursor.getColumnIndexOrThrow("question"));
        model.answer = cursor.getString(cursor.getColumnIndexOrThrow("answer"));
        return model;
    }
}
