/*
 * Carries the settings a database is built with. Most constructor arguments are copied into final
 * fields as given. restrictDowngrade is always false, and the type converter and auto-migration
 * lists are always immutable empty lists. isMigrationRequired derives its answer only from
 * migrationRequired and multiInstanceInvalidation.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Configuration values used when the database is built.
 */
public class DatabaseBuilderConfig {
    public final Context context;

    public final String databaseName;

    public final RoomDatabase.MigrationContainer migrationContainer;

    /**
     * Stored by reference, so changes the caller later makes to this list show through here.
     */
    public final List<RoomDatabase.Callback> callbacks;

    public final SqliteOpenHelper.Factory openHelperFactory;

    public final RoomDatabase.JournalMode journalMode;

    public final Executor queryExecutor;

    public final Executor transactionExecutor;

    public final boolean multiInstanceInvalidation;

    public final boolean migrationRequired;
    public final boolean restrictDowngrade;
    public final List<Object> typeConverters;
    public final List<AutoMigrationSpec> autoMigrationSpecs;
    public final boolean allowMainThreadQueries;

    /**
     * Several arguments (intent, rebuild, the three hilt values and the two trailing lists) are
     * accepted for the signature but never stored in any field.
     */
    @SuppressLint("LambdaLast")
    public DatabaseBuilderConfig(Context context, String name,
                                 SqliteOpenHelper.Factory sqliteOpenHelperFactory,
                                 RoomDatabase.MigrationContainer migrationContainer,
                                 List callbacks,
                                 boolean allowMainThreadQueries,
                                 RoomDatabase.JournalMode journalMode,
                                 Executor queryExecutor,
                                 Executor transactionExecutor,
                                 Intent intent,
                                 boolean multiInstanceInvalidation,
                                 boolean requireMigration,
                                 Set rebuild,
                                 String hiltCallbackFactoryClass,
                                 File hiltCallbackFactoryFile,
                                 Callable hiltCallbackFactoryCallable,
                                 List typeConvertersList,
                                 List autoMigrationSpecsList) {
        this.openHelperFactory = sqliteOpenHelperFactory;
        this.context = context;
        this.databaseName = name;
        this.migrationContainer = migrationContainer;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        // Fixed to false whatever is passed in.
        this.restrictDowngrade = false;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        this.migrationRequired = requireMigration;
        // Both lists are immutable empty lists, so calling add on either throws
        // UnsupportedOperationException.
        this.typeConverters = Collections.emptyList();
        this.autoMigrationSpecs = Collections.emptyList();
    }

    /**
     * A downgrade with migrationRequired set answers false, and every other case returns
     * multiInstanceInvalidation. For example, 3 to 2 with migrationRequired true gives false,
     * while 2 to 3 gives whatever multiInstanceInvalidation holds.
     */
    public boolean isMigrationRequired(int fromVersion, int toVersion) {
        if (fromVersion > toVersion && migrationRequired) {
            return false;
        }
        return multiInstanceInvalidation;
    }
}
