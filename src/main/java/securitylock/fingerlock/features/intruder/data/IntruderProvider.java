/*
 * Serves the single "intruder" table of IntruderDatabase through a ContentProvider under the
 * authority package name + ".intruder.provider". Path "intruder" (code 100) means the whole table,
 * and "intruder/<number>" (code 101) means the one row with that _id. query, delete and update
 * accept both forms, while insert accepts only the table URI. Any other URI throws
 * IllegalArgumentException. Each call builds a fresh matcher from the current context.
 */
package securitylock.fingerlock.features.intruder.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Objects;

import unnamed.IntruderDatabase;
import unnamed.AppUtils;

public class IntruderProvider extends ContentProvider {
    public IntruderDatabase dbHelper;
    public static int providerFlag;

    public static UriMatcher buildUriMatcher(Context context) {
        // The root code -1 is what match returns for an unmatched URI, and every method treats -1
        // as unknown.
        UriMatcher uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI(context.getPackageName() + ".intruder.provider", "intruder", 100);
        // "#" matches only a numeric segment, so "intruder/abc" is an unknown URI.
        uriMatcher.addURI(context.getPackageName() + ".intruder.provider", "intruder" + "/#", 101);
        return uriMatcher;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new IntruderDatabase(getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        Context context = getContext();
        Objects.requireNonNull(context);
        int match = buildUriMatcher(context).match(uri);
        boolean unknownUri = true;
        qb.setTables("intruder");
        if (match == 100) {
            unknownUri = false;
        } else if (match == 101) {
            unknownUri = false;
            // Segment 1 is the row id; for "intruder/7" this adds _id=7, which the builder ANDs
            // with any caller selection.
            qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
        }
        if (unknownUri) {
            throw new IllegalArgumentException("Unknown URI : " + uri);
        }
        // No grouping or having is used; a null sortOrder leaves the order to SQLite.
        return qb.query(readableDatabase, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(@NonNull Uri uri) {
        Context context = getContext();
        Objects.requireNonNull(context);
        int match = buildUriMatcher(context).match(uri);
        if (match != 100) {
            if (match == 101) {
                // A single row gets the item MIME type, and the whole table below gets the dir
                // type.
                return new StringBuilder("vnd.android.cursor.item/vnd.").append(getContext().getPackageName()).append(".intruder.provider.intruder").toString();
            }
            throw new IllegalArgumentException("Unknown URI : " + uri);
        }
        return new StringBuilder("vnd.android.cursor.dir/vnd.").append(getContext().getPackageName()).append(".intruder.provider.intruder").toString();
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        Uri uri2;
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        boolean z = true;
        Context context = getContext();
        Objects.requireNonNull(context);
        if (buildUriMatcher(context).match(uri) != 100) {
            z = false;
        }
        if (z) {
            // insertOrThrow throws SQLException on failure instead of returning -1, so a returned
            // URI always carries a real row id.
            long rowId = writableDatabase.insertOrThrow("intruder", null, values);
            String string = String.valueOf(rowId);
            // The new row id is appended to the photo URI; row 5 gives that URI followed by "/5".
            uri2 = AppUtils.getIntruderPhotoUri(getContext()).buildUpon().appendEncodedPath(string).build();
        } else {
            throw new IllegalArgumentException("Unknown URI : " + uri);
        }
        return uri2;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        String where;
        String id;
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        Context context = getContext();
        Objects.requireNonNull(context);
        int match = buildUriMatcher(context).match(uri);
        if (match != 100) {
            if (match == 101) {
                if (!TextUtils.isEmpty(selection)) {
                    // The parentheses keep an OR in the caller's selection inside the id filter;
                    // "intruder/7" with "a=? OR b=?" gives "_id=7 AND (a=? OR b=?)".
                    id = " AND (" + selection + ")";
                } else {
                    id = "";
                }
                where = "_id=" + uri.getPathSegments().get(1) + id;
            } else {
                throw new IllegalArgumentException("Unknown URI : " + uri);
            }
        } else {
            where = selection;
        }
        // Returns the number of rows deleted.
        return writableDatabase.delete("intruder", where, selectionArgs);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String where;
        String id;
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        Context context = getContext();
        Objects.requireNonNull(context);
        int match = buildUriMatcher(context).match(uri);
        if (match != 100) {
            if (match == 101) {
                if (!TextUtils.isEmpty(selection)) {
                    // Same id and selection combination as in delete, for example "_id=7 AND
                    // (a=?)".
                    id = " AND (" + selection + ")";
                } else {
                    id = "";
                }
                where = "_id=" + uri.getPathSegments().get(1) + id;
            } else {
                throw new IllegalArgumentException("Unknown URI : " + uri);
            }
        } else {
            where = selection;
        }
        return writableDatabase.update("intruder", values, where, selectionArgs);
    }

}
