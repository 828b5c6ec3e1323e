/*
 * AsyncTask that builds a list of video albums from MediaStore. doInBackground reads each video's
 * bucket name and id, keeps the first row of each bucket, and counts that bucket's non-empty
 * videos. For each album with at least one such video, it fills in the path and file id and adds
 * the album to the list. onPostExecute passes the list to the listener. countVideos chooses how to
 * count based on the SDK level.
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

public class VideoAlbumLoader extends AsyncTask {
    public ArrayList<MediaVaultModel> albums = new ArrayList<>();
    @SuppressLint("StaticFieldLeak")
    public Context context;
    /**
     * If this listener is null, the loaded list is simply dropped.
     */
    public OnLoadComplete listener;//receives the loaded albums

    public VideoAlbumLoader(Context context, OnLoadComplete listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns the number of videos in the bucket whose _size is above 0. It returns 0 when the
     * result is empty or any exception occurs.
     */
    public int countVideos(Context context, long albumId) {
        Cursor cursor;
        int i = Build.VERSION.SDK_INT;
        int count = 0;
        // Below API 29 the provider computes count(*) in the projection. On 29 and later, the
        // cursor's row count is used instead.
        if (i < 29) {
            String[] projection = {" count(*) "};
            try {
                Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "bucket_id = " + albumId + " AND " + "_size" + " > 0 ", null, null);
                if (query != null) {
                    try {
                        if (query.getCount() > 0) {
                            // count(*) yields a single row, so this loop keeps that row's value.
                            while (query.moveToNext()) {
                                count = query.getInt(0);
                            }
                        }
                    } catch (Throwable t) {
                        // On a read error the cursor is closed here and then again below;
                        // closeQuietly absorbs any exception from the second close.
                        closeQuietly(query);
                    }
                }
                closeQuietly(query);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return count;
        } else {
            try {
                cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "bucket_id = " + albumId + " AND " + "_size" + " > 0 ", null, null);
                if (cursor != null) {
                    try {
                        if (cursor.getCount() > 0) {
                            count = cursor.getCount();
                        }
                    } catch (Throwable t) {
                        closeQuietly(cursor);
                    }
                }
                closeQuietly(cursor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return count;
        }
    }

    /**
     * A null cursor throws NullPointerException on close, which is caught and printed, so callers
     * may pass null.
     */
    public void closeQuietly(Cursor cursor) {
        try {
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object doInBackground(Object[] objArr) {
        try {
            // The result has one row per video, sorted by bucket name, so the same bucket id
            // appears once for each of its videos.
            Cursor query = this.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_display_name", "bucket_id"}, null, null, "bucket_display_name asc");
            ArrayList arrayList = new ArrayList();
            HashSet hashSet = new HashSet();
            // A null or empty cursor skips the loop and returns the empty albums list.
            if (query != null && query.getCount() > 0) {
                while (query.moveToNext()) {
                    // On cancel the method returns null, and AsyncTask then calls onCancelled
                    // instead of onPostExecute.
                    if (isCancelled()) {
                        closeQuietly(query);
                        return null;
                    }
                    // Only the first row of each bucket id builds a model; later rows of the same
                    // bucket are skipped.
                    if (!hashSet.contains(query.getInt(1))) {
                        MediaVaultModel mediaVaultModel = new MediaVaultModel();
                        mediaVaultModel.name = query.getString(0);
                        mediaVaultModel.albumId = query.getLong(1);
                        hashSet.add(query.getInt(1));
                        arrayList.add(mediaVaultModel.name);
                        mediaVaultModel.albumSize = countVideos(this.context, mediaVaultModel.albumId);
                        // Albums whose count is 0 are never added. For example, a bucket whose two
                        // videos both have _size 0 is skipped.
                        if (mediaVaultModel.albumSize != 0) {
                            Cursor query2 = this.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "_size"}, "bucket_id =? AND _size >0", new String[]{String.valueOf(mediaVaultModel.albumId)}, "date_modified ASC");
                            if (query2 != null && query2.getCount() > 0) {
                                // Each row overwrites path and fileId, so with date_modified ASC
                                // the album ends up with its most recently modified video. For
                                // files modified at t1 and then t2, the album keeps t2's values.
                                while (query2.moveToNext()) {
                                    mediaVaultModel.path = query2.getString(0);
                                    mediaVaultModel.fileId = query2.getLong(1);
                                }
                            }
                            // The album is added even if the second query returns no rows; in that
                            // case path and fileId keep the model's defaults.
                            this.albums.add(mediaVaultModel);
                            closeQuietly(query2);
                        }
                    }
                }
            }
            closeQuietly(query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The albums field is returned even after an exception, so a partly filled list can be
        // delivered.
        return this.albums;
    }

    public void onPostExecute(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        super.onPostExecute(arrayList);
        OnLoadComplete onLoadComplete = this.listener;
        if (onLoadComplete != null) {
            onLoadComplete.completed(arrayList);
        }
    }
}
