/*
 * Hides the selected media on a background thread and reports progress in a percent dialog.
 * onPreExecute shows the dialog, captures the content resolver and records the selection size.
 * doInBackground moves each item into a hidden vault directory, first by rename and otherwise by
 * copy and delete, and records each moved item in the vault database. Items that fail are removed
 * from the selection. onPostExecute then drops the successful ones from the full list and notifies
 * the listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultDAO;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultDatabase;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediavault.callback.OnHideMediasListener;

public class HideFilesTask extends AsyncTask<Void, Integer, Void> {
    /**
     * Set in onPreExecute only when the activity is still alive, and passed to every AppUtils
     * directory, copy and delete call in doInBackground.
     */
    public ContentResolver contentResolver;
    @SuppressLint("StaticFieldLeak")
    public Context context;
    public PercentProgressDialog percentProgressDialog;
    public ArrayList<MediaVaultModel> mSelectedMedias;
    public ArrayList<MediaVaultModel> mAllMedias;
    public OnHideMediasListener mOnHideMediasListener;
    /**
     * The selection size before any work starts. Every progress update uses it as the denominator,
     * and items removed later do not change it.
     */
    public int total;

    public HideFilesTask(Activity activity, PercentProgressDialog percentProgressDialog,
                         ArrayList<MediaVaultModel> allMedias, ArrayList<MediaVaultModel> selectedMedias, OnHideMediasListener onHideMediasListener) {
        context = activity;
        this.percentProgressDialog = percentProgressDialog;
        mAllMedias = allMedias;
        mSelectedMedias = selectedMedias;
        mOnHideMediasListener = onHideMediasListener;
    }

    @Override // android.os.AsyncTask
    public Void doInBackground(Void... voidArr) {
        if (mSelectedMedias != null && !mSelectedMedias.isEmpty()) {
            try {
                // The first selected item alone decides the target directory and whether copying
                // is allowed for the whole batch.
                MediaVaultModel mediaVaultModel = mSelectedMedias.get(0);
                String vaultRoot = AppUtils.getDefaultVaultDir();
                File ignoreDirectory;
                boolean canCopy;
                if (!TextUtils.isEmpty(mediaVaultModel.path)) {
                    // Types 1, 0 and 2 each get their own hidden subdirectory, and any other type
                    // goes to .applockerfiles.
                    if (mediaVaultModel.mediaType == 1) {
                        ignoreDirectory = new File(vaultRoot, ".applockervideo");
                    } else if (mediaVaultModel.mediaType == 0) {
                        ignoreDirectory = new File(vaultRoot, ".applockerpics");
                    } else if (mediaVaultModel.mediaType == 2) {
                        ignoreDirectory = new File(vaultRoot, ".applockeraudios");
                    } else {
                        ignoreDirectory = new File(vaultRoot, ".applockerfiles");
                    }
                    if (!ignoreDirectory.exists()) {
                        if (ignoreDirectory.mkdirs()) {
                            try {
                                // A failure to create the .nomedia marker is only logged and still
                                // leaves copying enabled.
                                new File(ignoreDirectory, ".nomedia").createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            canCopy = true;
                        } else if (AppUtils.makeDirectory(contentResolver, ignoreDirectory)) {
                            File file = new File(ignoreDirectory, ".nomedia");
                            AppUtils.copyFile(contentResolver, file, file);
                            canCopy = true;
                        } else {
                            canCopy = false;
                        }
                    } else {
                        canCopy = true;
                    }
                } else {
                    // If the first item has no path, there is no directory and copying is off for
                    // the whole batch.
                    ignoreDirectory = null;
                    canCopy = false;
                }
                String storagePath = AppUtils.getStoragePath(context, false);
                Iterator<MediaVaultModel> it = mSelectedMedias.iterator();
                int progress = 0;
                while (it.hasNext()) {
                    MediaVaultModel media = it.next();
                    progress++;
                    try {
                        // Progress is published before the item is handled and counts from 1.
                        // Three items show 1/3, 2/3 and 3/3 whether or not each one succeeds.
                        publishProgress(progress);
                        media.vaultName = AppUtils.generateVaultName(ignoreDirectory, media.name);
                        // The target file is the generated vault name plus .IAL, inside the chosen
                        // directory.
                        File vaultFile = new File(ignoreDirectory + File.separator + media.vaultName + ".IAL");
                        MediaVaultDAO mediaVaultDao = MediaVaultDatabase.getInstance(context).getMediaVaultDao();
                        // Rename moves the file in one step. The database row is inserted and the
                        // media entry deleted only after the rename succeeds.
                        if (new File(media.path).renameTo(vaultFile)) {
                            mediaVaultDao.insertItem(media);
                            AppUtils.deleteMediaEntry(context, media);
                        } else if (canCopy) {
                            File source = new File(media.path);
                            if (AppUtils.copyFile(contentResolver, source, vaultFile)) {
                                mediaVaultDao.insertItem(media);
                                AppUtils.deleteMediaEntry(context, media);
                                // If the resolver delete fails and the source lies under the path
                                // from getStoragePath, the file is removed directly. Outside that
                                // path, the original may remain.
                                if (!AppUtils.deleteFile(contentResolver, source) && media.path.contains(storagePath)) {
                                    File leftover = new File(media.path);
                                    if (leftover.exists()) {
                                        LocalDocumentFile.deleteRecursive(leftover);
                                        leftover.delete();
                                    }
                                }
                            } else {
                                // After a failed copy, the item leaves the selection, so
                                // onPostExecute keeps it in the full list.
                                it.remove();
                            }
                        } else {
                            it.remove();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An item that could not be hidden leaves the selection and stays listed.
                        it.remove();
                    }
                }
            } catch (Exception e) {
                // An exception outside the per-item handling ends the loop, and items not yet
                // reached remain in the selection.
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Void result) {
        // context must be a BaseActivity2, and the dialog is dismissed only while the activity is
        // not finishing.
        if (!(percentProgressDialog == null || ((BaseActivity2) context).isFinishing())) {
            percentProgressDialog.dismiss();
        }
        // Items that could not be hidden have left the selection, so only the hidden ones leave
        // the full list; then the selection is cleared.
        mAllMedias.removeAll(mSelectedMedias);
        mSelectedMedias.clear();
        if (mOnHideMediasListener != null) {
            // The listener is told of success even when some or all items were dropped.
            mOnHideMediasListener.onSuccess();
        }
        super.onPostExecute(result);
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
        super.onPreExecute();
        // If the activity is destroyed, the dialog is not shown and contentResolver stays null.
        if (context != null && !((BaseActivity2) context).isDestroyed()) {
            percentProgressDialog.show();
            percentProgressDialog.setCancelable(false);
            percentProgressDialog.setTitle("Hide files");
            contentResolver = context.getContentResolver();
        }
        total = mSelectedMedias.size();
    }

    @Override // android.os.AsyncTask
    public void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
        if (percentProgressDialog != null && !((BaseActivity2) context).isFinishing()) {
            // values[0] is the count passed to publishProgress, paired with the total captured
            // before the run.
            percentProgressDialog.update(values[0], total);
        }
    }
}
