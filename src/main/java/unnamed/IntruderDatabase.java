/*
 * SQLite helper for the database file "intruder.db" at version 1, creating one table whose rows
 * have an auto-incrementing id and required package name, path and time text columns.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class IntruderDatabase extends SQLiteOpenHelper {

    public IntruderDatabase(Context context) {
        super(context, "intruder.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Time is stored as TEXT, so sorting by it follows the text format that writers use.
        String sql = "CREATE TABLE intruder (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "package_name TEXT NOT NULL," +
                "path TEXT NOT NULL," +
                "time TEXT NOT NULL)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
