/*
 * Exposes the intruder table of the database held by IntruderDbHelper through a content provider.
 * Every operation rebuilds the URI matcher from the package name and branches on its code: 100
 * addresses the whole table and 101 a single row whose numeric id is the last path segment. query,
 * update and delete accept both forms, adding an _id condition for a single row, while insert
 * accepts only the table form and getType maps the two forms to directory and item MIME types.
 * Unmatched URIs throw IllegalArgumentException. dbHelper is created in onCreate, which the
 * platform runs before any of these calls.
 */
package topapp.applockfinger.features.intruder.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzbfr;

import java.util.Objects;

import unnamed.IntruderDbHelper;

public class IntruderProvider extends ContentProvider {

    public static int DATABASE_VERSION;
    public IntruderDbHelper dbHelper;

    public static UriMatcher buildUriMatcher(Context context) {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = context.getPackageName() + ".intruder.provider";

        matcher.addURI(authority, "intruder", 100);
        matcher.addURI(authority, "intruder" + "/#", 101);
        return matcher;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new IntruderDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        Context context = getContext();
        Objects.requireNonNull(context);
        // Built anew on each call from the current package name rather than kept in a field.
        final UriMatcher matcher = buildUriMatcher(context);
        int uriType = matcher.match(uri);

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("intruder");

        switch (uriType) {
            case 101:
                // adding the ID to the original query
                queryBuilder.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
                break;
            case 100:
                break;
            default:
                throw new IllegalArgumentException("Unknown URI : " + uri);
        }

        // No grouping or having clause; the caller's projection, selection, arguments and sort
        // order pass straight through.
        final Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        Context context = getContext();
        Objects.requireNonNull(context);
        final UriMatcher matcher = buildUriMatcher(context);
        int uriType = matcher.match(uri);

        // Directory type for the table URI and item type for a single row, both named under the
        // provider's authority.
        switch (uriType) {
            case 100:
                return "vnd.android.cursor.dir/vnd." + getContext().getPackageName() + ".intruder.provider.intruder";
            case 101:
                return "vnd.android.cursor.item/vnd." + getContext().getPackageName() + ".intruder.provider.intruder";
            default:
                throw new IllegalArgumentException("Unknown URI : " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String logMessage = "insert(uri=" + uri + ", values=" + values.toString();
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        long id;

        Context context = getContext();
        Objects.requireNonNull(context);
        final UriMatcher matcher = buildUriMatcher(context);
        int uriType = matcher.match(uri);

        switch (uriType) {
            case 100:
                // insertOrThrow raises an SQLException on failure instead of returning -1, so the
                // id used below is a real row id.
                id = db.insertOrThrow("intruder", null, values);
                // The result is the base URI from zzbfr.PRn with the new row id appended as a path
                // segment, e.g. id 12 yields that URI followed by /12.
                return zzbfr.PRn(getContext()).buildUpon().appendEncodedPath(String.valueOf(id)).build();
            default:
                throw new IllegalArgumentException("Unknown URI : " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String logMessage = "delete(uri=" + uri;
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowsDeleted;

        Context context = getContext();
        Objects.requireNonNull(context);
        final UriMatcher matcher = buildUriMatcher(context);
        int uriType = matcher.match(uri);

        switch (uriType) {
            case 100:
                // With a null or empty selection every row in the table is deleted.
                rowsDeleted = db.delete("intruder", selection, selectionArgs);
                break;
            case 101:
                String idIntruder = uri.getPathSegments().get(1);
                // Combines the row id with any caller condition; e.g. id 7 and selection date < ?
                // gives _id=7 AND (date < ?), the parentheses keeping an OR inside the caller's
                // condition from escaping the id test.
                selection = "_id" + "=" + idIntruder + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                rowsDeleted = db.delete("intruder", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI : " + uri);
        }

        // The count comes straight from SQLiteDatabase.delete, so 0 means no row matched.
        return rowsDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String logMessage = "update(uri=" + uri + ", values=" + values.toString();
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        int rowsUpdated;

        Context context = getContext();
        Objects.requireNonNull(context);
        final UriMatcher matcher = buildUriMatcher(context);
        int uriType = matcher.match(uri);

        switch (uriType) {
            case 100:
                // As with delete, a null or empty selection updates every row.
                rowsUpdated = db.update("intruder", values, selection, selectionArgs);
                break;
            case 101:
                String idIntruder = uri.getPathSegments().get(1);
                // Same id-plus-selection merge as in delete, e.g. id 7 alone gives just _id=7.
                selection = "_id" + "=" + idIntruder + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                rowsUpdated = db.update("intruder", values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI : " + uri);
        }

        return rowsUpdated;
    }

}
