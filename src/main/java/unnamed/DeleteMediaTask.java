package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultDatabase;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediavault.callback.OnDeleteMediasListener;

/**
 * Deletes one hidden file for good: its stored copy in the vault folder and its database row. The
 * listener gets the deleted item and drops it from its own list.
 */
public class DeleteMediaTask extends AsyncTask<Void, Integer, Void> {
    @SuppressLint("StaticFieldLeak")
    public final Context hostContext;
    public final PercentProgressDialog progressDialog;
    public final ArrayList<MediaVaultModel> mediaList;
    public final MediaVaultModel media;
    public final OnDeleteMediasListener listener;
    private boolean deleteFailed;

    public DeleteMediaTask(Activity activity, PercentProgressDialog progressDialog, ArrayList<MediaVaultModel> medias, MediaVaultModel media, OnDeleteMediasListener listener) {
        this.hostContext = activity;
        this.progressDialog = progressDialog;
        this.mediaList = medias;
        this.media = media;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (progressDialog != null && !((Activity) hostContext).isDestroyed()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Delete files");
        }
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            publishProgress(1);
            // Same folders as hiding: 1 video, 0 image, 2 audio, anything else a file.
            String folder;
            if (media.mediaType == 1) {
                folder = ".applockervideo";
            } else if (media.mediaType == 0) {
                folder = ".applockerpics";
            } else if (media.mediaType == 2) {
                folder = ".applockeraudios";
            } else {
                folder = ".applockerfiles";
            }
            File stored = new File(new File(AppUtils.getDefaultVaultDir(), folder), media.vaultName + ".IAL");
            if (stored.exists() && !stored.delete()) {
                AppUtils.deleteMediaAndFile(hostContext.getContentResolver(), stored);
            }
            MediaVaultDatabase.getInstance(hostContext).getMediaVaultDao().deleteItem(media.id);
        } catch (Exception e) {
            deleteFailed = true;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (progressDialog != null && progressDialog.isShowing() && !((Activity) hostContext).isFinishing()) {
            progressDialog.update(values[0], 1);
        }
    }

    @Override
    public void onPostExecute(Void aVoid) {
        if (progressDialog != null && !((Activity) hostContext).isFinishing()) {
            progressDialog.dismiss();
        }
        ArrayList<MediaVaultModel> deleted = new ArrayList<>();
        if (!deleteFailed) {
            deleted.add(media);
        }
        if (listener != null) {
            listener.onSucces(deleted);
        }
        super.onPostExecute(aVoid);
    }
}
