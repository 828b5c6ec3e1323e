package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.main.model.PasswordModel;

/**
 * The password safe's SQLite database: one table, table_password_manager, with a row id and the
 * entry's hint, password, question and answer. One instance per process.
 */
public class PasswordDatabase extends SQLiteOpenHelper {

    public static volatile PasswordDatabase instance;

    public PasswordStore<PasswordModel> store;

    public PasswordDatabase(Context context) {
        super(context, "password_manager.db", null, 1);
        store = new PasswordStoreImpl(this);
    }

    public static PasswordDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (PasswordDatabase.class) {
                if (instance == null) {
                    instance = new PasswordDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE table_password_manager (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "hint TEXT, password TEXT, question TEXT, answer TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
