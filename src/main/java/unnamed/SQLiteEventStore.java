/*
 * Stores events, their transport contexts and dropped-event counters in SQLite, and implements the
 * event store, critical-section and metrics interfaces over a single writable database. Every
 * access goes through getDatabase, which retries opening while the database is locked. Most
 * operations run inside a begin, mark-successful, end sequence, so an exception rolls back the
 * work. Contexts are matched by backend name, priority and Base64 extras in findContextId, and
 * events point to a context through context_id. Before old or over-retried events are deleted,
 * their per-transport counts are recorded through cursor callbacks.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.SystemClock;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class SQLiteEventStore implements EventStore, Observer, MetricsStore
{
    public static final Encoding PROTOBUF_ENCODING;
    /**
     * Wall clock, used for the event age cutoff and for the last metrics upload timestamp.
     */
    public final Clock2 wallClock;
    public final EventStoreConfigBase eventStoreConfig;
    public final Provider<String> packageName;
    /**
     * Monotonic clock, used only to time lock retries, so changes to the wall clock cannot stretch
     * or shorten the retry window.
     */
    public final Clock2 monotonicClock;
    public final EventDatabaseHelper databaseHelper;

    static {
        PROTOBUF_ENCODING = new Encoding("proto");
    }

    public SQLiteEventStore(final Clock2 wallClock, final Clock2 monotonicClock, final EventStoreConfigBase eventStoreConfig, final EventDatabaseHelper databaseHelper, final Provider<String> packageName) {
        this.databaseHelper = databaseHelper;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.eventStoreConfig = eventStoreConfig;
        this.packageName = (Provider<String>)packageName;
    }

    /**
     * Builds a parenthesized, comma-separated id list for SQL IN clauses; for example, ids 4, 7
     * and 9 give "(4,7,9)". Both callers skip their statement when the iterable is empty.
     */
    public static String toIdList(final Iterable<PersistedEvent> iterable) {
        final StringBuilder sb = new StringBuilder("(");
        final Iterator<PersistedEvent> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().getId());
            if (iterator.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    /**
     * Applies the function and closes the cursor in finally, even if the function throws; callers
     * pass freshly queried cursors and must not use them afterwards.
     */
    public static <T> T consumeCursor(final Cursor cursor, final Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        }
        finally {
            cursor.close();
        }
    }

    @Override
    public Iterable<PersistedEvent> loadEvents(final MediaPeriodHolder mediaPeriodHolder) {
        // The LoadEventsTransaction body runs inside inTransaction, so its work is committed only
        // if it returns normally.
        return (Iterable)inTransaction(new LoadEventsTransaction(this, mediaPeriodHolder));
    }

    /**
     * Beginning the transaction is retried on lock, with TransactionLockedHandler supplying the
     * result once the timeout passes; inTransaction, by contrast, begins without any retry.
     */
    @Override
    public <T> T runInTransaction(final Observer.CriticalSection<T> code) {
        final SQLiteDatabase database = this.getDatabase();
        // The supplier begins the transaction, retrying while the database is locked
        this.retryOnLocked(new BeginTransactionSupplier(database), TransactionLockedHandler.INSTANCE);
        try {
            // If execute throws, setTransactionSuccessful is skipped and the endTransaction in
            // finally rolls back everything the critical section wrote.
            final T execute = code.execute();
            database.setTransactionSuccessful();
            return execute;
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Returns false when no context matches. Otherwise it returns true only if some event row
     * carries that context id, checked with LIMIT 1 so at most one row is read.
     */
    @Override
    public boolean hasPendingEvents(final MediaPeriodHolder mediaPeriodHolder) {
        final SQLiteDatabase database = this.getDatabase();
        database.beginTransaction();
        try {
            final Long contextId = this.findContextId(database, mediaPeriodHolder);
            Boolean b;
            if (contextId == null) {
                b = Boolean.FALSE;
            }
            else {
                b = consumeCursor(this.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[] { contextId.toString() }), (Function<Cursor, Boolean>)Cursor::moveToNext);
            }
            database.setTransactionSuccessful();
            return b;
        }
        finally {
            database.endTransaction();
        }
    }

    @Override
    public void recordFailure(final MediaPeriodHolder mediaPeriodHolder, final long n) {
        // The RecordFailureTransaction, built from the value and the context, runs in one
        // transaction through inTransaction.
        this.inTransaction(new RecordFailureTransaction(n, mediaPeriodHolder));
    }

    @Override
    public void incrementAttempts(final Iterable<PersistedEvent> iterable) {
        // Empty input returns here, before any database access, so no transaction is opened.
        if (!iterable.iterator().hasNext()) {
            return;
        }
        final String string = LogStrings.newBuilder("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ").append(toIdList(iterable)).toString();
        final SQLiteDatabase database = this.getDatabase();
        database.beginTransaction();
        try {
            Objects.requireNonNull(this);
            database.compileStatement(string).execute();
            // After the increment, the events now at 16 or more attempts are counted per
            // transport, recorded by MaxAttemptsDropRecorder and then deleted, all in one
            // transaction. For example, an event at 15 attempts reaches 16 here and is counted and
            // removed in the same call.
            consumeCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", (String[])null), new MaxAttemptsDropRecorder(this));
            database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    @Override
    public void resetClientMetrics() {
        // Clears every dropped-event counter and stores the current wall-clock time as the last
        // metrics upload, in one transaction so both changes commit together.
        final SQLiteDatabase database = this.getDatabase();
        database.beginTransaction();
        try {
            Objects.requireNonNull(this);
            database.compileStatement("DELETE FROM log_event_dropped").execute();
            database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + this.wallClock.getTime()).execute();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    @Override
    public long getNextRequestTime(final MediaPeriodHolder mediaPeriodHolder) {
        // Matches on backend name and priority only; unlike findContextId, extras play no part.
        // The first matching row's next_request_ms is returned, or 0 when no row matches.
        final Cursor rawQuery = this.getDatabase().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?", new String[] { mediaPeriodHolder.getBackendName(), String.valueOf(PriorityMapping.toInt(mediaPeriodHolder.getPriority())) });
        try {
            Long n;
            if (rawQuery.moveToNext()) {
                n = rawQuery.getLong(0);
            }
            else {
                n = 0L;
            }
            return n;
        }
        finally {
            rawQuery.close();
        }
    }

    @Override
    public void deleteEvents(final Iterable<PersistedEvent> iterable) {
        // Empty input is skipped. The delete is a single statement, and no transaction is started
        // here.
        if (!iterable.iterator().hasNext()) {
            return;
        }
        this.getDatabase().compileStatement(LogStrings.newBuilder("DELETE FROM events WHERE _id in ").append(toIdList(iterable)).toString()).execute();
    }

    /**
     * Returns an empty list for an unknown context. Otherwise it queries that context's events
     * with the limit set to n, and EventRowCollector adds each row to the list that is returned.
     */
    public final List<PersistedEvent> loadEventsForContext(final SQLiteDatabase sqLiteDatabase, final MediaPeriodHolder mediaPeriodHolder, int n) {
        final ArrayList<PersistedEvent> list = new ArrayList<PersistedEvent>();
        final Long context_id = this.findContextId(sqLiteDatabase, mediaPeriodHolder);
        if (context_id == null) {
            return list;
        }
        consumeCursor(sqLiteDatabase.query("events", new String[] { "_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline" }, "context_id = ?", new String[] { context_id.toString() }, null, null, null, String.valueOf(n)), new EventRowCollector(this, list, mediaPeriodHolder));
        return list;
    }

    @Override
    public int cleanUpOldEvents() {
        // The cutoff is now minus the maximum age; for example, now 10000 and maximum age 3000
        // give 7000. Events stamped before 7000 are counted per transport, then deleted, and the
        // number of deleted rows is returned.
        final long n = this.wallClock.getTime() - this.eventStoreConfig.getMaxEventAge();
        final SQLiteDatabase database = this.getDatabase();
        database.beginTransaction();
        try {
            Objects.requireNonNull(this);
            final String[] array = { String.valueOf(n) };
            consumeCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", array), new ExpiredEventsDropRecorder(this));
            final Integer value = database.delete("events", "timestamp_ms < ?", array);
            database.setTransactionSuccessful();
            return value;
        }
        finally {
            database.endTransaction();
        }
    }

    @Override
    public void recordDropped(final long n, final DroppedLogEvent.Reason reason, final String s) {
        // The RecordDroppedTransaction, built from the name, reason and count, runs in one
        // transaction through inTransaction.
        this.inTransaction(new RecordDroppedTransaction(s, reason, n));
    }

    @Override
    public ClientMetrics loadDroppedCounts() {
        final int b = ClientMetrics.DEFAULT_VALUE;
        final ClientMetrics.Builder builder = new ClientMetrics.Builder();
        final HashMap hashMap = new HashMap();
        final SQLiteDatabase database = this.getDatabase();
        database.beginTransaction();
        try {
            Objects.requireNonNull(this);
            // DroppedCountsCollector is given the empty map and the builder, reads every
            // log_event_dropped row, and produces the ClientMetrics that is returned.
            final ClientMetrics set = (ClientMetrics)consumeCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new DroppedCountsCollector(this, hashMap, builder));
            database.setTransactionSuccessful();
            return set;
        }
        finally {
            database.endTransaction();
        }
    }

    // Retries while the database is locked, until the configured timeout has passed.
    public final <T> T retryOnLocked(final Supplier<T> supplier, final Function<Throwable, T> function) {
        // Start time comes from the monotonic clock. After each locked failure the loop sleeps 50
        // ms and tries again; once now reaches start plus the lock timeout, the fallback function
        // receives the lock exception instead. Other exceptions are not caught here and leave at
        // once.
        final long startTime = this.monotonicClock.getTime();
        while (true) {
            try {
                return supplier.get();
            }
            catch (SQLiteDatabaseLockedException cause) {
                if (this.monotonicClock.getTime() >= this.eventStoreConfig.getLockTimeoutMs() + startTime) {
                    return function.apply(cause);
                }
                SystemClock.sleep(50L);
            }
        }
    }

    @Override
    public PersistedEvent persist(final MediaPeriodHolder mediaPeriodHolder, final LoadCallback loadCallback) {
        Assertions.logDebug("SQLiteEventStore", "Storing event with priority=%s, name=%s for destination %s", mediaPeriodHolder.getPriority(), loadCallback.getTransportName(), mediaPeriodHolder.getBackendName());
        // The transaction yields the new row id; a value below 1 makes persist return null instead
        // of a StoredEvent.
        final long longValue = (Long)this.inTransaction(new PersistEventTransaction(this, loadCallback, mediaPeriodHolder));
        if (longValue < 1L) {
            return null;
        }
        return new StoredEvent(longValue, mediaPeriodHolder, loadCallback);
    }

    @Override
    public Iterable<MediaPeriodHolder> loadContexts() {
        final SQLiteDatabase database = this.getDatabase();
        database.beginTransaction();
        try {
            // Joins contexts to events on context_id, so only contexts with at least one event
            // appear, each listed once because of distinct.
            final List list = (List)consumeCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), CursorMapper.INSTANCE);
            database.setTransactionSuccessful();
            return (Iterable<MediaPeriodHolder>)list;
        }
        finally {
            database.endTransaction();
        }
    }

    @Override
    public void close() {
        this.databaseHelper.close();
    }

    public SQLiteDatabase getDatabase() {
        // Opening the writable database is retried while it is locked, and
        // DatabaseOpenFailureHandler supplies the result once the timeout passes.
        return this.retryOnLocked((Supplier<SQLiteDatabase>)this.databaseHelper::getWritableDatabase, DatabaseOpenFailureHandler.INSTANCE);
    }

    /**
     * Commits only if the function returns normally; if it throws, endTransaction rolls back and
     * the exception propagates. The transaction is begun without lock retry.
     */
    public <T> T inTransaction(final Function<SQLiteDatabase, T> function) {
        final SQLiteDatabase database = this.getDatabase();
        database.beginTransaction();
        try {
            final T apply = function.apply(database);
            database.setTransactionSuccessful();
            return apply;
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Priority is compared as its integer mapping. Non-null extras are compared as Base64 text
     * with default flags, while null extras need "is null", because "= ?" never matches a NULL
     * column. Returns the first matching id, or null when none matches.
     */
    public final Long findContextId(final SQLiteDatabase sqLiteDatabase, final MediaPeriodHolder mediaPeriodHolder) {
        final StringBuilder sb = new StringBuilder("backend_name = ? and priority = ?");
        final ArrayList list = new ArrayList<String>(Arrays.asList(mediaPeriodHolder.getBackendName(), String.valueOf(PriorityMapping.toInt(mediaPeriodHolder.getPriority()))));
        if (mediaPeriodHolder.getExtras() != null) {
            sb.append(" and extras = ?");
            list.add(Base64.encodeToString(mediaPeriodHolder.getExtras(), 0));
        }
        else {
            sb.append(" and extras is null");
        }
        final Cursor query = sqLiteDatabase.query("transport_contexts", new String[] { "_id" }, sb.toString(), (String[])list.toArray(new String[0]), (String)null, (String)null, (String)null);
        try {
            Long n;
            if (query.moveToNext()) {
                n = query.getLong(0);
            }
            else {
                n = null;
            }
            return n;
        }
        finally {
            query.close();
        }
    }

    /**
     * Local single-method function type, used for cursor callbacks, transaction bodies and lock
     * fallbacks.
     */
    public interface Function<T, U>
    {
        U apply(final T p0);
    }

    /**
     * Immutable pair of a name string and a value string.
     */
    public static class EncodedContext
    {
        public final String name;
        public final String value;

        public EncodedContext(final String name, final String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Local supplier type whose get is called repeatedly by retryOnLocked.
     */
    public interface Supplier<T>
    {
        T get();
    }
}
