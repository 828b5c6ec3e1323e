/*
 * Lists one category of external-storage media from MediaStore and delivers it once as a Single
 * result. subscribe maps mediaType to a collection URI and queries id, display name and size for
 * every row, sorted by name. It turns each row into a StatusRecord that carries a per-item content
 * URI, then closes the cursor and calls onSuccess. Any exception while reading closes the cursor
 * and is rethrown instead of producing a result.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

public final class MediaListLoader implements SingleOnSubscribe<List<StatusRecord>> {
    public final NewVaultManagerActivity activity;
    /**
     * 0 selects images, 1 video, 2 audio and 3 the generic files collection, both for the query
     * and for each row's URI.
     */
    public final int mediaType;

    public MediaListLoader(NewVaultManagerActivity activity, int mediaType) {
        this.activity = activity;
        this.mediaType = mediaType;
    }

    @Override
    public final void subscribe(SingleEmitter<List<StatusRecord>> handle) {
        Context instance = this.activity;
        int type = this.mediaType;
        Objects.requireNonNull(instance);
        ArrayList<StatusRecord> list = new ArrayList<>();
        String[] projection = {"_id", "_display_name", "_size"};
        Uri contentUri;
        if (type == 0) {
            contentUri = MediaStore.Images.Media.getContentUri("external");
        } else if (type == 1) {
            contentUri = MediaStore.Video.Media.getContentUri("external");
        } else {
            if (type != 2) {
                contentUri = type != 3 ? null : MediaStore.Files.getContentUri("external");
            } else {
                contentUri = MediaStore.Audio.Media.getContentUri("external");
            }
        }
        // A null selection and null arguments return every row of the collection, ordered by
        // display name ascending. The list therefore comes out sorted by name.
        Cursor query = instance
                .getApplicationContext()
                .getContentResolver()
                .query(contentUri, projection, null, null, "_display_name ASC");
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, which
            // takes the catch path below.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("_id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("_display_name");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("_size");
            while (query.moveToNext()) {
                long j = query.getLong(columnIndexOrThrow);
                String string = query.getString(columnIndexOrThrow2);
                query.getInt(columnIndexOrThrow3);
                Uri uri;
                // Each item URI is the collection URI plus the row id. For example, image id 42
                // becomes the images content URI ending in /42. Files use
                // getContentUri("external", id) to build the same shape.
                if (type == 0) {
                    uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, j);
                } else if (type == 1) {
                    uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, j);
                } else {
                    if (type != 2) {
                        uri = type != 3 ? null : MediaStore.Files.getContentUri("external", j);
                    } else {
                        uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, j);
                    }
                }
                // Each record gets the URI as a string, the requested type and the display name.
                StatusRecord mediaItem = new StatusRecord();
                mediaItem.uri = uri.toString();
                mediaItem.type = type;
                mediaItem.name = string;
                list.add(mediaItem);
            }
        } catch (Throwable th) {
            if (query != null) {
                try {
                    query.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            // Rethrowing skips onSuccess; Single.create passes an exception thrown from subscribe
            // to the subscriber's onError.
            throw th;
        }
        // Closed before the result is delivered, so the callback never holds an open cursor.
        query.close();
        handle.onSuccess(list);
    }
}
