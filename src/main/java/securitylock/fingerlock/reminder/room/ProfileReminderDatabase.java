/*
 * Process-wide Room database holding profile reminders, reached through getInstance.
 */
package securitylock.fingerlock.reminder.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class ProfileReminderDatabase extends RoomDatabase {

    public abstract ProfileReminderDAO reminderDao();

    public static volatile ProfileReminderDatabase INSTANCE;

    /**
     * Double-checked locking on the volatile INSTANCE builds the database once. The application
     * context is used so no receiver or activity context is retained. Main-thread queries are
     * allowed because callers query synchronously on their own thread.
     */
    public static ProfileReminderDatabase getInstance(final Context context) {
        if (INSTANCE == null) {
            synchronized (ProfileReminderDatabase.class) {
                //Check again
                if (INSTANCE == null) {
                    RoomDatabase.Builder<ProfileReminderDatabase> mBuilder
                            = Room.databaseBuilder(context.getApplicationContext(),
                            ProfileReminderDatabase.class,
                            "profile_reminder.db");
                    mBuilder.allowMainThreadQueries();
                    INSTANCE = mBuilder.build();
                }
            }
        }
        return INSTANCE;
    }
}
