/*
 * Schema migration step, shared through INSTANCE, that adds a TEXT column payload_encoding to the
 * events table when applied.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class PayloadEncodingMigration
implements DatabaseMigrations.Migration {
    public static final PayloadEncodingMigration INSTANCE = new PayloadEncodingMigration();

    @Override
    public final void apply(SQLiteDatabase database) {
        String tableName = DatabaseMigrations.TABLE_NAME;
        database.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
