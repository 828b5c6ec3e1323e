/*
 * Lists the photos or videos of one album, then either hides a chosen set of them in the vault or
 * hands a single picture to another screen. onCreate reads the screen key and album id, and starts
 * MediaLoadTask to query MediaStore for that album. It also picks the adapter mode and the visible
 * controls from the screen key, and onPostExecute later pushes the loaded list to the adapter.
 * Checkbox callbacks grow selectedList and refresh the counter through updateCountDown. The add
 * button runs HideFilesTask at once, or, when AppUtils.hasVaultedMediaOnExternal reports true,
 * only after the request with code 1111 returns to onActivityResult.
 */
package securitylock.fingerlock.features.mediapicker;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;

import securitylock.fingerlock.dialog.MediaVaultDialog;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.fklockscreen.crackscreen.CrackScreenActivity;
import securitylock.fingerlock.features.fklockscreen.picturecover.PictureCoverActivity;
import securitylock.fingerlock.features.mediapicker.adapter.MediaSelectAdapter;
import securitylock.fingerlock.pref.Prefs;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.CheckAllListener;
import unnamed.HideFilesTask;
import unnamed.HideMediasListener;
import unnamed.HideMediasSuccessListener;
import unnamed.PercentProgressDialog;
import unnamed.Preconditions2;
import unnamed.PremiumManager;

public class SelectMediaActivity extends BaseActivity2 implements MediaSelectAdapter.OnClickMediaSelectedListener, View.OnClickListener {
    public TextView sizeText;
    public MediaSelectAdapter adapter;
    public PercentProgressDialog progressDialog;
    public ArrayList<MediaVaultModel> mediaList = new ArrayList<>();
    public ArrayList<MediaVaultModel> selectedList = new ArrayList<>();
    public String fromScreen;
    public long albumId;
    public boolean allChecked = false;
    public FloatingActionButton addButton;
    public MediaVaultDialog mediaDialog;
    public AppCompatCheckBox checkAllBox;
    public AppCompatTextView titleCountDown;
    public View premiumView;
    public View bottomView;
    public AppCompatTextView fileCountDown;
    /**
     * Count read from Prefs.getFileLimited in onCreate; updateCountDown adds the current selection
     * size to it.
     */
    public int fileLimit;

    @Override
    public int layout() {
        return R.layout.activity_select_picture;
    }

    /**
     * For non-premium users the shown count is fileLimit plus the current selection. Once that sum
     * passes 10, the add button is hidden and the bottom upgrade view is shown instead. Example:
     * fileLimit 7 with 4 items selected gives 11, so the add button disappears; unselecting one
     * gives 10, which is not over the limit, and the button returns. Premium users get the add
     * button and no bottom view.
     */
    public final void updateCountDown() {
        int curFileSize = fileLimit + selectedList.size();
        boolean overFile = curFileSize > 10;
        if (PremiumManager.instance.isPremium()) {
            bottomView.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        } else {
            fileCountDown.setText(getString(R.string.count_down_limited, fileLimit + selectedList.size()));
            bottomView.setVisibility(overFile ? View.VISIBLE : View.GONE);
            addButton.setVisibility(overFile ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent.getExtras() != null) {
            fromScreen = intent.getStringExtra("k_from_activity_fk_screen");
            // Bundle.getLong returns 0 for a missing key, so only an explicit -1 skips loading.
            // The task starts before the adapter exists, but its onPostExecute runs on the main
            // thread, which cannot happen until onCreate has returned.
            if ((albumId = intent.getExtras().getLong("extra_id_album")) != -1L) {
                if (fromScreen.equals("k_videos_vault")) {
                    new MediaLoadTask(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new MediaLoadTask(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
        tvTitle.setText(getString(R.string.selec_media_title));
        sizeText = findViewById(R.id.tv_size);
        titleCountDown = findViewById(R.id.tvTitleCountDown);
        premiumView = findViewById(R.id.view_premium);
        bottomView = findViewById(R.id.view_bottom);
        findViewById(R.id.btnUpgrade).setOnClickListener(this);
        final View checkAllView = findViewById(R.id.rl_view_check_all);
        addButton = findViewById(R.id.fab_add);
        addButton.setOnClickListener(this);
        premiumView.setOnClickListener(this);
        checkAllBox = findViewById(R.id.cb_check_all);
        checkAllBox.setOnClickListener(new CheckAllListener(this));
        premiumView.setVisibility(PremiumManager.instance.isPremium() ? View.GONE : View.VISIBLE);
        fileLimit = Prefs.getInstance(this).getFileLimited();
        fileCountDown = findViewById(R.id.tvCountDownFiles);
        fileCountDown.setText(getString(R.string.count_down_limited, fileLimit));
        // This runs before the screen-specific branch below, so the hiding done there for other
        // screen keys overrides what it sets.
        updateCountDown();
        // The photo and video vault screens build the adapter with the same flags and differ only
        // in the count-down title. Any other screen key passes true as the first flag and hides
        // the check-all row, add button, premium view and bottom view.
        if (fromScreen.equals("k_photos_vault")) {
            adapter = new MediaSelectAdapter(this, false, true);
            titleCountDown.setText(getString(R.string.title_count_down_file, getString(R.string.photos_vault)));
        } else if (fromScreen.equals("k_videos_vault")) {
            adapter = new MediaSelectAdapter(this, false, true);
            titleCountDown.setText(getString(R.string.title_count_down_file, getString(R.string.videos_vault)));
        } else {
            checkAllView.setVisibility(View.GONE);
            adapter = new MediaSelectAdapter(this, true, true);
            addButton.setVisibility(View.GONE);
            premiumView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }
        // The adapter gets the same mediaList object that MediaLoadTask fills; onPostExecute
        // passes it again before notifying.
        adapter.setMediaList(mediaList);
        adapter.onClickMediaSelectedListener = this;
        final RecyclerView recyclerView = findViewById(R.id.rv_data_media);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickMediaChooseSelected(int pos, boolean isChecked) {
        if (mediaList == null) return;
        if (fromScreen == null || TextUtils.isEmpty(fromScreen)) {
            finish();
            return;
        }
        if ("Crach_Screen_Fk".equals(fromScreen)) {
            final Intent intent = new Intent(this, CrackScreenActivity.class);
            intent.putExtra("crack_screen_path_image", mediaList.get(pos).path);
            startActivity(intent);
            return;
        }
        if ("Picture_Cover_Fk".equals(fromScreen)) {
            final Intent intent = new Intent(this, PictureCoverActivity.class);
            intent.putExtra("crack_screen_path_image", mediaList.get(pos).path);
            startActivity(intent);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class MediaLoadTask extends AsyncTask<Void, Void, Void> {
        public boolean isVideo;

        public MediaLoadTask(boolean isVideo) {
            this.isVideo = isVideo;
        }

        @Override
        public Void doInBackground(Void... params) {
            if (mediaList == null) mediaList = new ArrayList<>();
            mediaList.clear();
            Cursor cursor;
            if (isVideo) {
                cursor = getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.SIZE},
                        " " + MediaStore.Video.Media.BUCKET_ID + " = '" + albumId + "' "
                                + " ",
                        null, MediaStore.Video.Media.DATE_MODIFIED + " DESC ");
                // A row is skipped when its SIZE column (index 5) is 0, when its DATA path no
                // longer exists on disk, or when that file has zero length. The list therefore
                // holds only existing, non-empty files.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        if (cursor.getLong(5) == 0) continue;
                        final String filePath = cursor.getString(1);
                        final File file = new File(filePath);
                        if (!file.exists() || file.length() == 0)
                            continue;
                        final MediaVaultModel model = new MediaVaultModel();
                        model.fileId = cursor.getLong(0);
                        model.path = filePath;
                        model.name = cursor.getString(2);
                        // The display name falls back to the file's own name and then to
                        // "Unknown", so name is never left null or empty.
                        if (TextUtils.isEmpty(model.name))
                            model.name = file.getName();
                        if (TextUtils.isEmpty(model.name))
                            model.name = "Unknown";
                        model.date = cursor.getLong(4);
                        // mediaType 1 marks a video; the image branch below sets 0.
                        model.mediaType = 1;
                        mediaList.add(model);
                    }
                }
            } else {
                cursor = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE},
                        " " + MediaStore.Images.Media.BUCKET_ID + " = '" + albumId + "' "
                                + " ",
                        null, MediaStore.Images.Media.DATE_MODIFIED + " DESC ");
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        if (cursor.getLong(5) == 0) continue;
                        final String filePath = cursor.getString(1);
                        final File file = new File(filePath);
                        if (!file.exists() || file.length() == 0) continue;
                        final MediaVaultModel model = new MediaVaultModel();
                        model.fileId = cursor.getLong(0);
                        model.path = cursor.getString(1);
                        model.name = cursor.getString(2);
                        if (TextUtils.isEmpty(model.name))
                            model.name = file.getName();
                        if (TextUtils.isEmpty(model.name))
                            model.name = "Unknown";
                        model.date = cursor.getLong(4);
                        model.mediaType = 0;
                        mediaList.add(model);
                    }
                }
            }
            // The cursor is closed after either branch. The catch also absorbs the exception
            // raised when the query returned a null cursor.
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
            if (adapter != null) {
                adapter.setMediaList(mediaList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClickMediaVaultSelected(int pos, boolean isChecked) {
        if (selectedList == null || mediaList == null) return;
        if (isChecked) {
            selectedList.add(mediaList.get(pos));
            if (selectedList.size() == mediaList.size()) {
                checkAllBox.setChecked(true);
                allChecked = true;
            }
        } else {
            if (selectedList.size() == mediaList.size()) {
                checkAllBox.setChecked(false);
                allChecked = false;
            }
            // List.remove(Object) takes out the first entry equal to the model at pos.
            selectedList.remove(mediaList.get(pos));
        }
        sizeText.setText("(" + selectedList.size() + ")");
        updateCountDown();
    }

    @Override
    public void onLongClickMediaVault(int pos, boolean isChecked) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Folder access granted: hide the selected files now
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            if (data != null) {
                AppUtils.takePersistableUri(this, data.getData());
            }
            progressDialog = new PercentProgressDialog(this);
            new HideFilesTask(this, progressDialog, mediaList, selectedList, new HideMediasSuccessListener(this)).execute();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fab_add) {
            // Nothing happens while the selection is empty.
            if (mediaList == null || selectedList == null || selectedList.isEmpty())
                return;
            // When AppUtils.hasVaultedMediaOnExternal reports true for the selection, hiding is
            // deferred. The dialog's OK asks for folder access with request code 1111, and
            // onActivityResult then starts the task; Cancel only closes the dialog.
            if (AppUtils.hasVaultedMediaOnExternal(this, selectedList)) {
                mediaDialog = new MediaVaultDialog(this, new MediaVaultDialog.OnClickItemDialogListener() {
                    @Override
                    public void onClickCancel() {
                        mediaDialog.dismissDialog();
                    }

                    @Override
                    public void onClickOk(int pos) {
                        AppUtils.requestFolderAccess(SelectMediaActivity.this, 1111);
                    }
                });
                mediaDialog.titleText = getString(R.string.grant_permission);
                mediaDialog.descriptionText = getString(R.string.file_access_card_info);
                mediaDialog.replaceText = getString(R.string.allow);
                mediaDialog.showDialog();
                return;
            }
            // Otherwise the selected items are hidden right away, with progress in a
            // PercentProgressDialog that onDestroy dismisses.
            progressDialog = new PercentProgressDialog(this);
            new HideFilesTask(this, progressDialog, mediaList, selectedList, new HideMediasListener(this)).execute();
            return;
        }
        if (id == R.id.view_premium) {
            Preconditions2.showPremiumScreen(this);
            return;
        }
        if (id == R.id.btnUpgrade) {
            Preconditions2.showPremiumScreen(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
