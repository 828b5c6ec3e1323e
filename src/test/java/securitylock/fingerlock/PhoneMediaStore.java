package securitylock.fingerlock;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The phone's media store (the "media" provider) for the tests: one table of the files on the
 * phone's storage, seen through the images, video, audio and files collections as the platform's
 * provider does. Queries run for real on SQLite with the caller's projection, selection and order.
 */
public class PhoneMediaStore extends ContentProvider {

    private SQLiteDatabase db;
    /** Where a file that the app adds through the store is written, under its display name. */
    File folder;

    /** Puts the phone's media store in place. */
    static PhoneMediaStore install() {
        return Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                + " bucket_id INTEGER, bucket_display_name TEXT, date_modified INTEGER, _size INTEGER,"
                + " mime_type TEXT, media_type INTEGER)");
        return true;
    }

    /** Records a file that is on the phone's storage, as the media scanner would. */
    long add(File file, int mediaType, String mimeType) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("bucket_id", file.getParentFile().getAbsolutePath().hashCode());
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put("date_modified", file.lastModified() / 1000);
        values.put("_size", file.length());
        values.put("mime_type", mimeType);
        values.put("media_type", mediaType);
        return db.insert("files", null, values);
    }

    /** The collection's rows only: images, video, audio, or every file. */
    private SQLiteQueryBuilder collection(Uri uri) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        List<String> path = uri.getPathSegments();
        if (path.size() > 1 && path.get(1).equals("images")) {
            builder.appendWhere("media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        } else if (path.size() > 1 && path.get(1).equals("video")) {
            builder.appendWhere("media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        } else if (path.size() > 1 && path.get(1).equals("audio")) {
            builder.appendWhere("media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
        } else {
            builder.appendWhere("1");
        }
        return builder;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A URI that ends in a row's id asks for that row only.
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            selection = selection == null ? "_id=?" : "(" + selection + ") AND _id=?";
            selectionArgs = selectionArgs == null ? new String[1] : Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
            selectionArgs[selectionArgs.length - 1] = last;
        }
        return collection(uri).query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = selection == null ? "1" : selection;
        return db.delete("files", where, selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!values.containsKey("_data")) {
            values.put("_data", new File(folder, values.getAsString("_display_name")).getAbsolutePath());
        }
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[] {"_data"}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
