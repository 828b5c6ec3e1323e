/*
 * Moves hidden vault media back out on a background thread. onPreExecute shows the progress dialog
 * and sets the item count, doInBackground runs unhideItem on each selected item or on the single
 * item, and onPostExecute gives the listener every item not recorded as failed. Each hidden file,
 * vaultName plus .IAL in a per-type hidden folder, is renamed to its destination, or copied when
 * renaming fails and the folder was judged writable. After a successful move or copy its database
 * row is deleted and the media store is updated. The constructor used decides the mode: mediaItems
 * stays null in single-item mode.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultDAO;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultDatabase;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediavault.callback.OnUnHideMediasListener;

public class UnhideMediaTask extends AsyncTask<Void, Integer, Void> {
    @SuppressLint("StaticFieldLeak")
    public final Context hostContext;
    public final PercentProgressDialog progressDialog;
    public final OnUnHideMediasListener listener;
    public final ArrayList<MediaVaultModel> mediaList;
    /**
     * Null selects single-item mode; onPostExecute replaces it with a one-element list.
     */
    public ArrayList<MediaVaultModel> mediaItems;
    public int totalCount;
    /**
     * Set only when the host is alive in onPreExecute; otherwise it stays null.
     */
    public ContentResolver contentResolver;
    public MediaVaultModel singleMedia;
    /**
     * Items whose move failed; removeAll in onPostExecute matches them by equals.
     */
    private final ArrayList<MediaVaultModel> failedItems = new ArrayList<>();

    public UnhideMediaTask(Activity activity, PercentProgressDialog percentProgressDialog, ArrayList<MediaVaultModel> medias, ArrayList<MediaVaultModel> selectedItem, OnUnHideMediasListener unHideMediaListener) {
        this.hostContext = activity;
        this.progressDialog = percentProgressDialog;
        this.mediaList = medias;
        this.mediaItems = selectedItem;
        this.listener = unHideMediaListener;
    }

    public UnhideMediaTask(Activity activity, PercentProgressDialog progressDialog, ArrayList<MediaVaultModel> medias, MediaVaultModel selectedItem, OnUnHideMediasListener unHideMediaListener) {
        this.hostContext = activity;
        this.progressDialog = progressDialog;
        this.mediaList = medias;
        singleMedia = selectedItem;
        this.listener = unHideMediaListener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The context must be a BaseActivity2, or this cast throws.
        if (this.hostContext != null && !((BaseActivity2) hostContext).isDestroyed()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Unhide files");
            contentResolver = hostContext.getContentResolver();
        }
        if (mediaItems == null) {
            totalCount = mediaList.size();
        } else
            totalCount = mediaItems.size();
    }

    @Override
    public Void doInBackground(Void... voids) {
        if (mediaItems == null) {
            unhideItem(singleMedia, 0);
        } else {
            // Positions start at 1, so three items publish 1, 2, 3 against totalCount; single-item
            // mode publishes 0.
            int i = 0;
            for (MediaVaultModel mediaItem : mediaItems) {
                i++;
                unhideItem(mediaItem, i);
            }
        }
        return null;
    }

    public final void unhideItem(MediaVaultModel mediaItem, int position) {
        // Failures are printed and swallowed per item, so the loop goes on; the item is left out
        // of onSuccess.
        try {
            publishProgress(position);
            String destinationDir;
            String destinationPath;
            destinationDir = AppUtils.getDefaultVaultDir();

            File destDirectory = null;
            File inputDirectory = null;
            boolean canWriteDirectly = false;

            // With an empty path, both directories stay null and canWriteDirectly stays false.
            if (!TextUtils.isEmpty(mediaItem.path)) {
                destDirectory = new File(destinationDir);
                // canWriteDirectly is true when the directory already existed and comes from
                // isMediaStoreWritable when mkdirs fails; a directory just created leaves it
                // false.
                if (!destDirectory.exists()) {
                    if (!destDirectory.mkdirs()) {
                        canWriteDirectly = AppUtils.isMediaStoreWritable(contentResolver, destDirectory);
                    }
                } else {
                    canWriteDirectly = true;
                }

                // Hidden folder by media type: 1 video, 0 image, 2 audio, anything else a file
                if (mediaItem.mediaType == 1) {
                    inputDirectory = new File(destDirectory, ".applockervideo");
                } else if (mediaItem.mediaType == 0) {
                    inputDirectory = new File(destDirectory, ".applockerpics");
                } else if (mediaItem.mediaType == 2) {
                    inputDirectory = new File(destDirectory, ".applockeraudios");
                } else {
                    inputDirectory = new File(destDirectory, ".applockerfiles");
                }
            }


            // Hidden copy lives at inputDirectory/vaultName.IAL.
            File inputFile = new File(inputDirectory + File.separator + mediaItem.vaultName + ".IAL");

            MediaVaultDAO dao = MediaVaultDatabase.getInstance(hostContext).getMediaVaultDao();

            String originalName;

            // On Android Q and later the file goes to a Media folder under the vault directory
            // with the name uniqueFileName returns; earlier versions put it back at mediaItem.path
            // under its stored name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                destDirectory = new File(AppUtils.getDefaultVaultDir(), "Media");
                if (!destDirectory.exists() && !destDirectory.mkdirs()) {
                    // The result is discarded here; the path is used either way.
                    AppUtils.isMediaStoreWritable(hostContext.getContentResolver(), destDirectory);
                }
                String mediaDirPath = destDirectory.getAbsolutePath();
                originalName = AppUtils.uniqueFileName(new File(mediaDirPath), mediaItem.name);
                destinationPath = mediaDirPath + File.separator + originalName;
            } else {
                originalName = mediaItem.name;
                destinationPath = mediaItem.path;
            }

            File resstoredFile = new File(destinationPath);


            String externalRootPath = AppUtils.getExternalStorageRoot(hostContext, false);
            // renameTo reports failure by returning false, which leads to the copy branch below.
            boolean renameFile = inputFile.renameTo(resstoredFile);

            if (renameFile) {
                // The row is deleted only once the file is in place; on Q and later the file is
                // announced by a scanner broadcast instead of insertMediaIntoStore.
                dao.deleteItem(mediaItem.id);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    hostContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(resstoredFile)));
                } else {
                    AppUtils.insertMediaIntoStore(hostContext, mediaItem, destinationPath, originalName);
                }
            } else

            {
                boolean isFileWritten = false;
                // Without canWriteDirectly no copy is tried and the item counts as failed.
                if (canWriteDirectly) {
                    isFileWritten = AppUtils.copyFileToMediaStore(contentResolver, inputFile, resstoredFile);
                }

                if (!isFileWritten) {
                    failedItems.add(mediaItem);
                } else {
                    dao.deleteItem(mediaItem.id);
                    AppUtils.insertMediaIntoStore(hostContext, mediaItem, destinationPath, originalName);
                    // Deleting the hidden source falls back in turn: File.delete, then
                    // deleteMediaAndFile, then a recursive delete only for paths under the
                    // external storage root.
                    boolean isDeleted = inputFile.delete();
                    if (!isDeleted) {
                        isDeleted = AppUtils.deleteMediaAndFile(contentResolver, inputFile);
                        if (!isDeleted && inputFile.getAbsolutePath().contains(externalRootPath)) {
                            if (inputFile.exists()) {
                                LocalDocumentFile.deleteRecursive(inputFile);
                                inputFile.delete();

                            }
                        }
                    }
                }

            }
        } catch (
                Exception e) {
            // An exception anywhere in the item marks it failed, even after its row was deleted.
            e.printStackTrace();
            failedItems.add(mediaItem);
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Updates stop once the activity is finishing; values[0] is the published position.
        if (progressDialog != null && !((BaseActivity2) hostContext).isFinishing()) {
            progressDialog.update(values[0], totalCount);
        }
    }


    @Override
    public void onPostExecute(Void aVoid) {

        if (progressDialog != null && !((BaseActivity2) hostContext).isFinishing()) {
            progressDialog.dismiss();
        }

        // Lets single-item mode report through the same list path.
        if (mediaItems == null) {
            mediaItems = new ArrayList<>();
            mediaItems.add(singleMedia);
        }

        if (listener != null) {
            // A copy, so removing failures leaves mediaItems unchanged.
            ArrayList<MediaVaultModel> unhiddenItems = new ArrayList<>(mediaItems);
            unhiddenItems.removeAll(failedItems);
            listener.onSuccess(unhiddenItems);
        }

        super.onPostExecute(aVoid);
    }

}
