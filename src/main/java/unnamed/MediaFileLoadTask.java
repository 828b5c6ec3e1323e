/*
 * Queries the media store on a background thread for either audio files or document files, chosen
 * by isAudio, and passes the list to the listener on completion. Each branch builds a WHERE clause
 * of one DATA like ? per extension pattern, joined by OR. It passes the patterns as the selection
 * arguments, sorts by modification date with the newest first, and turns each row for an existing,
 * non-empty, non-directory file into a MediaVaultModel. The list is still returned when the query
 * throws, holding whatever rows were added before the failure.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediavault.callback.OnLoadFileDataListener;

public class MediaFileLoadTask extends AsyncTask<Void, Void, ArrayList<MediaVaultModel>> {
    /**
     * The task holds this Context until the task itself is released, and the annotation silences
     * the lint warning about that.
     */
    @SuppressLint("StaticFieldLeak")
    public Context context;
    /**
     * True selects the audio query with mediaType 2; false selects the document query with
     * mediaType 3.
     */
    public boolean isAudio;
    public OnLoadFileDataListener listener;

    public MediaFileLoadTask(Context context, boolean isAudio, OnLoadFileDataListener listener) {
        this.context = context;
        this.isAudio = isAudio;
        this.listener = listener;
    }

    /**
     * Loads audio or document files from the media store
     */
    @Override
    public ArrayList<MediaVaultModel> doInBackground(Void... params) {
        // This list is the only result. It stays empty when nothing matches, the cursor is null,
        // or the query throws before any row is read.
        ArrayList<MediaVaultModel> arrayList = new ArrayList<MediaVaultModel>();
        if (isAudio) {
            Cursor cursor = null;
            try {
                // The leading % lets like match any path ending in the extension. The same array
                // also supplies the selection arguments, one per ? placeholder, so its length must
                // match the clause built below.
                String[] extensions={"%.aac","%.mp3","%.amr","%.mpg","%.wav","%.m4a","%.wma","%.flac","%.ogg"};
                StringBuilder extension = new StringBuilder();
                // Only the first term has no OR prefix. For three patterns the clause reads "_data
                // like ? OR _data like ? OR _data like ?".
                for (int i = 0; i < extensions.length; i++){
                    if (i == 0){
                        extension.append(MediaStore.MediaColumns.DATA).append(" like ?");
                    }else{
                        extension.append(" OR ").append(MediaStore.MediaColumns.DATA).append(" like ?");
                    }
                }
                // The order of this projection fixes the cursor indices read below: 0 id, 1 path,
                // 2 display name, 3 date modified, 4 size, 5 mime type.
                String[] projection = {
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DATE_MODIFIED,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.MIME_TYPE};
                cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, extension.toString(), extensions,
                        MediaStore.Audio.Media.DATE_MODIFIED + " DESC ");
                // A null or empty cursor leaves the list empty.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(1);
                        File f = new File(path);
                        // Rows whose file is missing, zero-length or a directory are skipped. This
                        // branch checks the length on disk only, not the size column.
                        if (f.exists() && f.length() != 0 && !f.isDirectory()) {
                            MediaVaultModel mediaVaultModel = new MediaVaultModel();
                            mediaVaultModel.path = path;
                            mediaVaultModel.name = cursor.getString(2);
                            // The name falls back from the display name to the file name, and then
                            // to "Unknown".
                            if (TextUtils.isEmpty(mediaVaultModel.name)) {
                                mediaVaultModel.name = f.getName();
                            }
                            if (TextUtils.isEmpty(mediaVaultModel.name)) {
                                mediaVaultModel.name = "Unknown";
                            }
                            mediaVaultModel.date = cursor.getLong(3);
                            mediaVaultModel.fileId = cursor.getLong(0);
                            // audio
                            mediaVaultModel.mediaType = 2;
                            mediaVaultModel.fileType = cursor.getString(5);
                            arrayList.add(mediaVaultModel);
                        }
                    }
                }
                // The cursor is closed here after a normal read; the finally block closes it again
                // only when an exception left it open.
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This covers exceptions thrown in the middle of reading, so the cursor is not
                // left open.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        } else {
            Cursor cursor = null;
            try {
                // The column order matches the audio projection, so the same indices 0 to 5 apply.
                final String col[] = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATE_MODIFIED
                        , MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.MIME_TYPE};
                final String extensions[] = {"%.pdf", "%.doc", "%.docx", "%.xls", "%.xlsx", "%.ppt", "%.pptx", "%.txt", "%.rtx", "%.rtf", "%.html"};
                StringBuilder extension = new StringBuilder();
                for (int i = 0; i < extensions.length; i++) {
                    if (i == 0) {
                        extension.append(MediaStore.Files.FileColumns.DATA).append(" like ?");
                    } else {
                        extension.append(" OR ").append(MediaStore.Files.FileColumns.DATA).append(" like ?");
                    }
                }
                // The Files table on the external volume covers every file type, so only the
                // extension patterns narrow the results to documents.
                cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), col, extension.toString(), extensions,
                        MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC ");
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(1);
                        File f = new File(path);

                        // Unlike the audio branch, documents also need a non-zero size column
                        // (index 4) besides a non-empty file on disk.
                        if (f.exists() && f.length() != 0 && cursor.getLong(4) != 0 && !f.isDirectory()) {
                            MediaVaultModel mediaVaultModel = new MediaVaultModel();
                            mediaVaultModel.path = path;
                            mediaVaultModel.name = cursor.getString(2);
                            if (TextUtils.isEmpty(mediaVaultModel.name)) {
                                mediaVaultModel.name = f.getName();
                            }
                            if (TextUtils.isEmpty(mediaVaultModel.name)) {
                                mediaVaultModel.name = "Unknown";
                            }
                            mediaVaultModel.date = cursor.getLong(3);
                            mediaVaultModel.fileId = cursor.getLong(0);
                            // document
                            mediaVaultModel.mediaType = 3;
                            mediaVaultModel.fileType = cursor.getString(5);
                            arrayList.add(mediaVaultModel);
                        }
                    }
                }
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        // The list is returned in the query's order, newest first, with skipped rows left out.
        return arrayList;
    }

    @Override
    public void onPostExecute(ArrayList<MediaVaultModel> mediaVaultModels) {
        // AsyncTask delivers this on the main thread, after doInBackground returns.
        super.onPostExecute(mediaVaultModels);
        // With no listener, the loaded list is discarded.
        if (listener != null)
            listener.onSuccess(mediaVaultModels);
    }
}
