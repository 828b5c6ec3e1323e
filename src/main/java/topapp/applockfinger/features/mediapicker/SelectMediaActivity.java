/*
 * Lets the user pick media from one album and then either add the picks to the vault or, for the
 * fake lock screens, choose a single image. onCreate reads the source-screen and album-id extras,
 * starts MediaLoadTask to query MediaStore for that album, and then builds the grid in initView.
 * The task's onPostExecute hands allMedia to the adapter. Adapter callbacks keep selectedMedia,
 * the check-all box and the count label in step. The add button runs AddToVaultTask, first going
 * through a storage-access grant and onActivityResult when a selected file sits under the root
 * that zzbfr.cOm2 returns.
 */
package topapp.applockfinger.features.mediapicker;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zzbfr;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;

import topapp.applockfinger.dialog.MediaVaultDialog;
import topapp.applockfinger.features.fakelockscreen.crackscreen.CrachScreenActivity;
import topapp.applockfinger.features.fakelockscreen.picturecover.PictureCoverActivity;
import topapp.applockfinger.features.mediapicker.adapter.MediaSelectAdapter;
import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultModel;

import unnamed.BaseActivity;
import unnamed.LoadingDialog;
import unnamed.StringAppender;
import unnamed.AddToVaultListener;
import unnamed.CheckAllClickListener;
import unnamed.SdCardAddToVaultListener;
import unnamed.AddToVaultTask;

public class SelectMediaActivity extends BaseActivity implements MediaSelectAdapter.OnClickMediaSelectedListener, View.OnClickListener {

    public MediaSelectAdapter mediaAdapter;
    /**
     * Every usable item of the album, newest first; adapter positions index into this list.
     */
    public ArrayList<MediaVaultModel> allMedia = new ArrayList<>();
    /**
     * Holds the same objects taken from allMedia, in tap order, and remove looks them up when an
     * item is unticked.
     */
    public ArrayList<MediaVaultModel> selectedMedia = new ArrayList<>();
    public TextView sizeText;
    public long albumId;
    public AppCompatCheckBox checkAllBox;
    /**
     * Created for each AddToVaultTask run and dismissed and cleared in onDestroy if one exists.
     */
    public LoadingDialog progressDialog;
    public MediaVaultDialog vaultDialog;
    public String sourceScreen;
    /**
     * Set together with checkAllBox whenever the selection reaches or leaves the full item count.
     */
    public boolean allChecked = false;

    @SuppressLint("RestrictedApi")
    @Override
    public void initView() {
        super.initView();
        if (getSupportActionBar() != null) {
            getSupportActionBar().AUx(R.drawable.ic_back_black_appstyle);
        }
        tvTitle.setText(getString(R.string.selec_media_title));
        sizeText = (TextView) findViewById(R.id.tv_size);
        View checkAllLayout = (View) findViewById(R.id.rl_view_check_all);
        checkAllBox = (AppCompatCheckBox) findViewById(R.id.cb_check_all);
        checkAllBox.setOnClickListener(new CheckAllClickListener(this));
        FloatingActionButton addNewImageVault = (FloatingActionButton) findViewById(R.id.fab_add);
        addNewImageVault.setOnClickListener(this);
        // Relies on onCreate having assigned sourceScreen first. The photo and video vault sources
        // get the same adapter setup, with the add button shown and the check-all row kept. Any
        // other source, such as the fake-screen pickers handled in onClickMediaChooseSelected,
        // hides both and builds the adapter with its first flag set to true.
        if (sourceScreen.equals("k_photos_vault")) {
            mediaAdapter = new MediaSelectAdapter(this, false, true);
            addNewImageVault.setVisibility(View.VISIBLE);
        } else if (sourceScreen.equals("k_videos_vault")) {
            mediaAdapter = new MediaSelectAdapter(this, false, true);
            addNewImageVault.setVisibility(View.VISIBLE);
        } else {
            checkAllLayout.setVisibility(View.GONE);
            mediaAdapter = new MediaSelectAdapter(this, true, true);
            addNewImageVault.setVisibility(View.GONE);
        }
        // allMedia may still be empty here while MediaLoadTask runs; onPostExecute passes it in
        // again once loading ends.
        mediaAdapter.setData(allMedia);
        // Routes the adapter's tap callbacks to the onClickMedia methods of this activity.
        mediaAdapter.selectionListener = this;
        RecyclerView recycler = (RecyclerView) findViewById(R.id.rv_data_media);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        recycler.setAdapter(mediaAdapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Read before initView, which branches on this value.
            sourceScreen = intent.getStringExtra("k_from_activity_fake_screen");
            // Bundle.getLong returns 0 for a missing key, so only an explicit -1 skips the load.
            albumId = intent.getExtras().getLong("extra_id_album");
            if (albumId != -1) {
                // The video key picks the Video table; every other source queries Images.
                if (sourceScreen.equals("k_videos_vault")) {
                    // onPostExecute runs on the main thread, so it cannot run before this onCreate
                    // returns, by which point initView has built mediaAdapter.
                    new SelectMediaActivity.MediaLoadTask(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new SelectMediaActivity.MediaLoadTask(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1111 is the request code used when the add-button dialog starts the storage-access
        // intent.
        if (requestCode != 1111)
            return;
        // -1 is Activity.RESULT_OK; a cancelled grant adds nothing to the vault.
        if (resultCode == -1) {
            if (intent != null) {
                // The returned URI, when there is one, goes to zzbfr.Lpt2 before the add task
                // starts.
                zzbfr.Lpt2(this, intent.getData());
            }
            progressDialog = new LoadingDialog(this);
            // This is the same add task as the direct path in onClick, but with
            // SdCardAddToVaultListener as its listener.
            new AddToVaultTask(this, progressDialog, allMedia, selectedMedia, new SdCardAddToVaultListener(this)).execute(new Void[0]);
        }
    }

    @Override
    public void onLongClickMediaVault(int position, boolean isChoose) {

    }

    @Override
    public void onClickMediaVaultSelected(int position, boolean isChoose) {
        if (selectedMedia == null || allMedia == null) {
            return;
        }
        // When unticking, the full-count test runs before removal. With 5 of 5 selected, unticking
        // one sees 5 == 5, clears the check-all box, and only then drops the count to 4.
        if (isChoose) {
            selectedMedia.add(allMedia.get(position));
            // Adding the last missing item, such as the 5th of 5, ticks the check-all box.
            if (selectedMedia.size() == allMedia.size()) {
                checkAllBox.setChecked(true);
                allChecked = true;
            }
        } else {
            if (selectedMedia.size() == allMedia.size()) {
                checkAllBox.setChecked(false);
                allChecked = false;
            }
            selectedMedia.remove(allMedia.get(position));
        }
        // The label shows the selected count in parentheses, such as "(4)".
        sizeText.setText(StringAppender.builder("(").append(selectedMedia.size()).append(")").toString());
    }

    @Override
    public void onClickMediaChooseSelected(int position, boolean isSelected) {
        if (allMedia == null) {
            return;
        }
        // A null or empty source closes the screen instead of delivering the pick.
        if (sourceScreen == null || TextUtils.isEmpty(sourceScreen)) {
            finish();
            return;
        }
        // Both fake-screen targets receive the tapped item's file path under the same extra key;
        // any other non-empty source does nothing here.
        if ("Crach_Screen_Fake".equals(sourceScreen)) {
            Intent intent = new Intent(this, CrachScreenActivity.class);
            intent.putExtra("crach_screen_path_image", allMedia.get(position).path);
            startActivity(intent);
        } else if ("Picture_Cover_Fake".equals(sourceScreen)) {
            Intent intent = new Intent(this, PictureCoverActivity.class);
            intent.putExtra("crach_screen_path_image", allMedia.get(position).path);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fab_add) {
            // Nothing is added unless at least one item is selected.
            if (allMedia == null || selectedMedia == null || selectedMedia.isEmpty()) {
                return;
            }
            // A non-empty root from zzbfr.cOm2 triggers a scan of the selection for paths that
            // contain it.
            String mediaRootPath = zzbfr.cOm2(this, false);
            boolean hasFileOnOtherCard = !TextUtils.isEmpty(mediaRootPath);
            if (hasFileOnOtherCard) {
                boolean itemAnotherCard = false;
                for (MediaVaultModel mediaModel : selectedMedia) {
                    if (!TextUtils.isEmpty(mediaModel.path) && mediaModel.path.contains(mediaRootPath)) {
                        itemAnotherCard = true;
                        break;
                    }
                }
                // The grant dialog is needed only when some selected path contains that root and
                // zzbfr.PrN returns null for it. If the root is set but no selected path lies
                // under it, the result is false and the add runs at once.
                hasFileOnOtherCard = itemAnotherCard && zzbfr.PrN(this, mediaRootPath) == null;
            }
            if (hasFileOnOtherCard) {
                vaultDialog = new MediaVaultDialog(this, new MediaVaultDialog.OnClickItemDialogListener() {
                    @Override
                    public void onClickCancel() {
                        vaultDialog.dismissDialog();
                    }

                    @Override
                    public void onClickOk(int type) {
                        Intent intent = null;
                        // Each branch builds an access request for the same root: from N onward it
                        // comes from that root's StorageVolume, and older releases fall back to a
                        // plain ACTION_OPEN_DOCUMENT_TREE intent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            //Android 10
                            intent = ((StorageManager) getSystemService(Context.STORAGE_SERVICE)).getStorageVolume(new File(mediaRootPath)).createOpenDocumentTreeIntent();
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //Android 7
                            intent = ((StorageManager) getSystemService(Context.STORAGE_SERVICE)).getStorageVolume(new File(mediaRootPath)).createAccessIntent(null);
                        } else {
                            //Below Android 7
                            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                        }
                        // A failed launch is printed and swallowed. A successful one comes back
                        // through onActivityResult with code 1111.
                        try {
                            startActivityForResult(intent, 1111);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                vaultDialog.title = getString(R.string.grant_permission);
                vaultDialog.description = getString(R.string.file_access_card_info);
                vaultDialog.replaceText = getString(R.string.allow);
                vaultDialog.showDialog();
                // Returns so that the add task waits for onActivityResult instead of running now.
                return;
            }
            progressDialog = new LoadingDialog(this);
            // Direct path, used when no grant is needed; it finishes through AddToVaultListener.
            new AddToVaultTask(this, progressDialog, allMedia, selectedMedia, new AddToVaultListener(this)).execute(new Void[0]);
        }
    }


    /**
     * Fills allMedia with one album's images or videos off the main thread, then pushes the list
     * into the adapter on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class MediaLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * true queries MediaStore videos and tags entries with mediaType 1; false queries images
         * and tags them with mediaType 0.
         */
        public boolean video;

        public MediaLoadTask(boolean video) {
            this.video = video;
        }

        @Override
        public Void doInBackground(Void... voids) {
            if (allMedia == null) {
                allMedia = new ArrayList<>();
            }
            // Cleared first so that a rerun does not append duplicates.
            allMedia.clear();
            Cursor cursor = null;
            if (video) {
                // The projection order fixes the column indexes read below: 0 id, 1 file path, 2
                // display name, 4 modified date, 5 size. The selection filters on bucket_id equal
                // to albumId, with results ordered newest modified first.
                cursor = SelectMediaActivity.this.getContentResolver()
                        .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID,
                                        MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED,
                                        MediaStore.Video.Media.SIZE}, StringAppender.join(StringAppender.builder(" bucket_id = '"), albumId, "'  "),
                                null, MediaStore.Video.Media.DATE_MODIFIED + " DESC ");
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        long size = cursor.getLong(5);
                        // Rows with a recorded size of 0 are skipped, as are paths whose file is
                        // missing or empty on disk.
                        if (size == 0) {
                            continue;
                        }
                        String path = cursor.getString(1);
                        File file = new File(path);
                        if (!file.exists() || file.length() == 0) {
                            continue;
                        }
                        MediaVaultModel entry = new MediaVaultModel();
                        entry.fileId = cursor.getLong(0);
                        entry.path = path;
                        entry.name = cursor.getString(2);
                        // The name falls back from the display name to the file name, and then to
                        // "Unknown".
                        if (TextUtils.isEmpty(entry.name)) {
                            entry.name = file.getName();
                        }
                        if (TextUtils.isEmpty(entry.name)) {
                            entry.name = "Unknown";
                        }
                        entry.date = cursor.getLong(4);
                        entry.mediaType = 1;
                        allMedia.add(entry);
                    }
                }
            } else {
                // Same columns, filtering and name fallbacks as the video branch, but against the
                // Images table.
                cursor = SelectMediaActivity.this.getContentResolver()
                        .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID,
                                        MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED,
                                        MediaStore.Images.Media.SIZE}, StringAppender.join(StringAppender.builder(" bucket_id = '"), albumId, "'  "),
                                null, MediaStore.Images.Media.DATE_MODIFIED + " DESC ");

                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        long size = cursor.getLong(5);
                        if (size == 0) {
                            continue;
                        }
                        String path = cursor.getString(1);
                        File file = new File(path);
                        if (!file.exists() || file.length() == 0) {
                            continue;
                        }
                        MediaVaultModel entry = new MediaVaultModel();
                        entry.fileId = cursor.getLong(0);
                        entry.path = cursor.getString(1);
                        entry.name = cursor.getString(2);
                        if (TextUtils.isEmpty(entry.name)) {
                            entry.name = file.getName();
                        }

                        if (TextUtils.isEmpty(entry.name)) {
                            entry.name = "Unknown";
                        }
                        entry.date = cursor.getLong(4);
                        entry.mediaType = 0;
                        allMedia.add(entry);
                    }
                }
            }

            // The close is wrapped in try, so any exception it throws, including the one from a
            // null cursor when the query returned none, is only printed.
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter is given allMedia again, which is a new list object if doInBackground
            // had to create one, and then Code_4.V() is called.
            if (mediaAdapter != null) {
                mediaAdapter.setData(allMedia);
                mediaAdapter.Code_4.V();
            }
        }
    }
}
