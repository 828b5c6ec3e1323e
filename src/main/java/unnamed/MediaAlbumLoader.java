/*
 * Background task that lists image albums from the shared image store. doInBackground walks every
 * image's bucket name and id in name order and keeps the first row of each bucket. It counts each
 * bucket's non-empty images with countItems and, for non-empty buckets, records one image's path
 * and id. Buckets with no counted images are dropped, and a cancelled scan returns null.
 * onPostExecute hands the result to the listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashSet;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediapicker.task.OnLoadComplete;

public class MediaAlbumLoader extends AsyncTask<Void, Void, ArrayList<MediaVaultModel>> {
    /**
     * Accumulates albums across the scan; this same list is returned.
     */
    public ArrayList<MediaVaultModel> albums;
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public OnLoadComplete listener;

    public MediaAlbumLoader(Context context, OnLoadComplete listener) {
        this.context = context;
        this.listener = listener;
        albums = new ArrayList<>();
    }


    public final int countItems(Context context, long bucketId) {
        int imageCount = 0;

        // Below API 29 the count comes from a single count(*) row; from 29 on, the matching rows
        // are counted instead, and both queries filter on bucket and positive size.
        if (Build.VERSION.SDK_INT < 29) {
            Cursor p;
            p = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{" count(*) "}, MediaStore.Images.Media.BUCKET_ID + " = " + bucketId + " AND " + MediaStore.Images.Media.SIZE + " > 0 ", null, null);

            try {
                if (p != null && p.getCount() > 0) {
                    while (p.moveToNext()) {
                        imageCount = p.getInt(0);
                    }
                }

            } catch (Throwable th) {
                // Errors are swallowed, and imageCount keeps whatever was read before, 0 if
                // nothing was.
                this.closeCursor(p);
            }

            closeCursor(p);
        } else {
            Cursor p = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA,}, MediaStore.Images.Media.BUCKET_ID + " = " + bucketId + " AND " + MediaStore.Images.Media.SIZE + " > 0 ", null, null);
            try {
                if (p != null && p.getCount() > 0) {
                    imageCount = p.getCount();
                }

            } catch (Throwable th) {
                this.closeCursor(p);
            }

            closeCursor(p);
        }
        return imageCount;
    }


    /**
     * Any failure while closing, including the NullPointerException from a null cursor, is printed
     * and ignored.
     */
    public void closeCursor(Cursor cursor) {
        // Close the cursor!!
        try {
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ArrayList<MediaVaultModel> doInBackground(Void... voids) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID}, null, null, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " asc");

        ArrayList<String> input = new ArrayList<>();
        HashSet<Integer> integers = new HashSet<>();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                try {
                    // Cancellation is checked for each row, and the cursor is closed before
                    // returning null.
                    if (isCancelled()) {
                        closeCursor(cursor);
                        return null;
                    }
                    // Buckets are deduplicated by the id read as an int; because rows are sorted
                    // by name, the first row of each bucket wins.
                    if (integers.contains(cursor.getInt(1)))
                        continue;
                    MediaVaultModel album = new MediaVaultModel();
                    album.name = (cursor.getString(0));
                    album.albumId = (cursor.getLong(1));
                    integers.add(cursor.getInt(1));
                    input.add(album.name);
                    album.albumSize = countItems(context, album.albumId);
                    if (album.albumSize != 0) {
                        // Images come sorted by modification time ascending, and the loop
                        // overwrites path and fileId, so the last, most recently modified image is
                        // kept.
                        Cursor cursor2 = this.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA, "_id", "_size"}, MediaStore.Images.Media.BUCKET_ID + " =? AND " + MediaStore.Images.Media.SIZE + " > 0", new String[]{String.valueOf(album.albumId)}, MediaStore.Images.Media.DATE_MODIFIED + " ASC");
                        if ((cursor2 != null) && (cursor2.getCount() > 0)) {
                            while (cursor2.moveToNext()) {
                                album.path = (cursor2.getString(0));
                                album.fileId = (cursor2.getLong(1));
                            }
                        }

                        albums.add(album);
                        this.closeCursor(cursor2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        closeCursor(cursor);
        return albums;
    }

    @Override
    public void onPostExecute(ArrayList<MediaVaultModel> mediaVaultModels) {
        super.onPostExecute(mediaVaultModels);
        // With a null listener the result is dropped.
        if (listener != null)
            listener.completed(mediaVaultModels);
    }

}
