/*
 * Shows the items hidden in the vault: audio tracks (database type 2) or other files (type 3),
 * chosen by the boolean extra k_is_audio_vault. onResume reloads the list from the Room DAO on
 * every resume and hands it to FileVaultAdapter, whose callbacks come back here to open, play,
 * delete, describe or move items out of the vault. A long press switches into selection mode,
 * where selectedItems is shared with the floating button, which then moves the selection out
 * instead of adding files. Moving out may first ask for folder access, and the request code (1111
 * for a selection, 2222 for pendingModel) lets onActivityResult resume the same task afterwards.
 */
package securitylock.fingerlock.features.mediavault.filevault;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import securitylock.fingerlock.dialog.CustomizeDialog;
import securitylock.fingerlock.dialog.MediaVaultDialog;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultDAO;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultDatabase;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediavault.adapter.FileVaultAdapter;
import securitylock.fingerlock.pref.Prefs;

import unnamed.MediaInfoDialog;
import unnamed.ClearSearchClickListener;
import unnamed.SearchTextWatcher;
import unnamed.SpaceItemDecoration;
import unnamed.PlayerCallbacks;
import unnamed.MediaPlayerController;
import unnamed.PlayerStateListener;
import unnamed.DeleteMediaTask;
import unnamed.SearchEditorActionListener;
import unnamed.AppUtils;
import unnamed.UnhideMediaTask;
import unnamed.Preconditions2;
import unnamed.BaseActivity2;
import unnamed.UnhideMediasCallback;
import unnamed.DeleteMediasSuccessListener;
import unnamed.UnhideSingleMediaCallback;
import unnamed.PercentProgressDialog;
import unnamed.PremiumManager;

/**
 * Acts as the adapter's row and popup-menu listener, the click listener for the floating button,
 * player controls and premium views, and the touch listener of the list, so all user input funnels
 * through this one instance.
 */
public class FileVaultActivity extends BaseActivity2 implements FileVaultAdapter.OnClickFileListener, View.OnClickListener, FileVaultAdapter.MusicPopupMenuListener,View.OnTouchListener {
    /**
     * Row of vaultItems whose audio is loaded in the player; -1 means no track, and the previous
     * and next buttons wrap around from this value.
     */
    public int currentIndex = -1;
    public FileVaultAdapter adapter;
    public PercentProgressDialog progressDialog;
    public MediaPlayerController mediaPlayer;
    public FloatingActionButton fabAdd;
    public boolean isAudioVault;
    public List<MediaVaultModel> vaultItems;
    public ImageView closeSearchIcon;
    public EditText searchEdit;
    public View playMediaView;
    public TextView nameView, timeView, durationView;
    public ImageView playPauseButton;
    public View emptyView;
    public View searchViewContainer;
    public AppCompatTextView countDownView;
    public AppCompatTextView upgradeButton;
    public AppCompatTextView titleCountDownView;
    /**
     * Items ticked in selection mode; each entry also has its selected flag set, so clearing the
     * list must also reset those flags.
     */
    public ArrayList<MediaVaultModel> selectedItems = new ArrayList<>();
    public static final int NO_REQUEST = 0;
    public boolean selectionMode = false;
    /**
     * Root of the vault storage; hidden files live in its .applockerfiles subfolder and audio in
     * .applockeraudios, each stored as vaultName plus ".IAL".
     */
    public final String appDir = AppUtils.getDefaultVaultDir();
    public View bottomView;
    /**
     * When true and a track index is set, the play button reloads that track through playAudio
     * instead of resuming the current player.
     */
    public boolean resumePending = false;

    public View premiumView;
    /**
     * Hides the premium banner for premium users and shows it otherwise; called after each change
     * to the count or the selection mode.
     */
    public final void updatePremiumVisibility() {
        if (PremiumManager.instance.isPremium()) {
            premiumView.setVisibility(View.GONE);
        } else {
            premiumView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Opens the encrypted copy of a hidden file in an outside app, using the item's stored MIME
     * type so the chooser lists apps that handle that type.
     */
    public final void openFile(MediaVaultModel item) {
        File vaultDir = new File(appDir);
        File baseDir = new File(vaultDir, ".applockerfiles");
        String filePath = baseDir + File.separator + item.vaultName + ".IAL";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file: URI may not leave the app; the viewer gets a content: URI of
        // the app's FileProvider with read access.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePath));
        intent.setDataAndType(uri, item.fileType);
        // The read grant lets the chosen app read the content: URI even though it cannot reach the
        // app's private storage on its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Open File"));
    }

    /**
     * Item waiting to be moved out after the folder-access screen returns with request code 2222;
     * kept in a field because the dialog callback ends before the result arrives.
     */
    public MediaVaultModel pendingModel;
    public MediaVaultDialog mediaVaultDialog;
    /**
     * Switches between the empty state and the list with search bar, and writes the count text,
     * using 0 for a null or empty list and the list size otherwise; any exception is caught and
     * printed so the screen keeps running.
     */
    public final void refreshCountDisplay() {
        try {
            if (vaultItems == null || vaultItems.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                searchViewContainer.setVisibility(View.GONE);
                String countFile = getString(R.string.count_down_file, getString(isAudioVault ? R.string.audios_vault : R.string.files_vault), 0);
                countDownView.setText(countFile);
                updatePremiumVisibility();
            } else {
                emptyView.setVisibility(View.GONE);
                searchViewContainer.setVisibility(View.VISIBLE);
                String countFile = getString(R.string.count_down_file, getString(isAudioVault ? R.string.audios_vault : R.string.files_vault), vaultItems.size());
                countDownView.setText(countFile);
                updatePremiumVisibility();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @SuppressLint("SetTextI18n")
    public final void playAudio(int pos, MediaVaultModel item) {
        if (mediaPlayer == null) return;


        try {
            File vaultDir = new File(appDir);
            File baseDir = new File(vaultDir, ".applockeraudios");
            String filePath = baseDir + File.separator + item.vaultName + ".IAL";
            File file = new File(filePath);

            // The index is recorded before loading, so the previous and next buttons step from
            // this row even if loading later fails.
            currentIndex = pos;
            playMediaView.setVisibility(View.VISIBLE);
            playPauseButton.setImageResource(R.drawable.ic_media_pause_dark);
            nameView.setText(item.name);

            // Stays 0 when the file has no duration tag or it cannot be parsed, so the bar then
            // shows the formatted zero duration.
            int duration = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this, Uri.parse(Uri.fromFile(file).toString()));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = Integer.parseInt(time);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Released in finally so the retriever's native resources are freed whether or
                    // not the metadata read succeeded.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            durationView.setText("/" + AppUtils.formatDuration(duration));

            // Drops the previous track before the new one is loaded, so only one track plays at a
            // time.
            mediaPlayer.release();
            Uri uri = Uri.fromFile(file);
            mediaPlayer.loadMedia(uri);
            mediaPlayer.play();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Always resets the button to the play icon; a negative pos means nothing was loaded, so the
     * player is left alone.
     */
    public final void stopPlayback(int pos) {
        playPauseButton.setImageResource(R.drawable.ic_media_play_dark);
        if (pos < 0)
            return;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public int layout() {
        return R.layout.activity_vault_files;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            if (data != null)
                AppUtils.takePersistableUri(this, data.getData());
            UnhideMediaTask task = new UnhideMediaTask(this, progressDialog, (ArrayList<MediaVaultModel>) vaultItems, selectedItems, new UnhideMediasCallback(this));
            task.execute();
        }
        // Request 2222 is ignored when pendingModel is null, so no single-item task starts without
        // an item.
        if (requestCode == 2222 && pendingModel != null) {
            if (resultCode == RESULT_OK) {
                if (data != null)
                    AppUtils.takePersistableUri(this, data.getData());
                UnhideMediaTask task = new UnhideMediaTask(this, progressDialog, (ArrayList<MediaVaultModel>) vaultItems, pendingModel, new UnhideSingleMediaCallback(this));
                task.execute();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In selection mode Back only leaves that mode: rows return to their normal look, ticks
        // are cleared and the button goes back to the add icon.
        if (selectionMode) {
            selectionMode = false;
            if (adapter != null) {
                adapter.decryptedView = false;
                adapter.notifyDataSetChanged();
            }
            fabAdd.setImageResource(R.drawable.ic_add_floating);

            updatePremiumVisibility();
            if (selectedItems == null) return;
            for (MediaVaultModel model : selectedItems) {
                model.selected = false;
            }
            selectedItems.clear();
        } else {
            // Leaving the screen releases the player first so audio does not keep playing after
            // the activity is gone.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onButtonDeleteClicked(MediaVaultModel model, int position) {
        if (currentIndex != -1 && mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlayback(currentIndex);
            currentIndex = -1;
        }
        if (playMediaView != null) {
            playMediaView.setVisibility(View.GONE);
        }
        CustomizeDialog dialogFull = new CustomizeDialog(FileVaultActivity.this);
        dialogFull.setNegativeButtonRes(R.string.applock_delete);
        dialogFull.setMessageRes(R.string.applock_delete_title);
        dialogFull.setPositiveButtonRes(R.string.applock_delete);
        dialogFull.setTitleRes(R.string.cancel);
        dialogFull.listener = new CustomizeDialog.OnclickPermssionListener() {
            @Override
            public void onAccept() {
                // The row is looked up only when the user confirms, so it indexes vaultItems as it
                // is at that moment rather than when the menu opened.
                MediaVaultModel item = vaultItems.get(position);
                DeleteMediaTask task = new DeleteMediaTask(FileVaultActivity.this, progressDialog, (ArrayList<MediaVaultModel>) vaultItems, item, new DeleteMediasSuccessListener(FileVaultActivity.this));
                task.execute();
            }

            @Override
            public void onCancel() {

            }
        };
        dialogFull.showDialog();
    }

    @Override
    public void onButtonInfoClicked(MediaVaultModel file, int position) {
        String path = file.path;
        String encrypPath;
        if (file.mediaType == 2) {
            File vaultDir = new File(appDir);
            File baseDir = new File(vaultDir, ".applockeraudios");
            encrypPath = baseDir + File.separator + file.vaultName + ".IAL";
        } else {
            File vaultDir = new File(appDir);
            File baseDir = new File(vaultDir, ".applockerfiles");
            encrypPath = baseDir + File.separator + file.vaultName + ".IAL";
        }
        MediaInfoDialog dialog = new MediaInfoDialog(FileVaultActivity.this);
        dialog.fileName = file.name;
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        // The stored date is in seconds and Date expects milliseconds; for example 86400 becomes
        // 86400000 ms, which formats as 02/01/1970 in UTC.
        Date date1 = new Date(TimeUnit.SECONDS.toMillis(file.date));
        dialog.fileDate = formatter.format(date1);
        // Size is measured on the encrypted copy in the vault, while the path shown is where the
        // file originally lived.
        dialog.fileSize = AppUtils.formatFileSize(new File(encrypPath));
        dialog.filePath = path;
        dialog.showDialog();
    }

    @Override
    public void onButtonOpenClicked(MediaVaultModel file, int position) {
        // In the audio vault any loaded track is stopped first so the new one replaces it; other
        // files go to an outside viewer.
        if (isAudioVault) {
            if (currentIndex != -1) {
                stopPlayback(currentIndex);
            }
            playAudio(position, file);
        } else {
            openFile(file);
        }
    }

    @Override
    public void onButtonUnlockClicked(MediaVaultModel model, int position) {
        if (currentIndex != -1 && mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlayback(currentIndex);
            currentIndex = -1;
        }
        if (playMediaView != null) {
            playMediaView.setVisibility(View.GONE);
        }
        CustomizeDialog dialogFull = new CustomizeDialog(FileVaultActivity.this);
        dialogFull.setNegativeButtonRes(R.string.applock_move_out);
        dialogFull.setMessageRes(R.string.apploc_move_out_title);
        dialogFull.setPositiveButtonRes(R.string.accept_btn);
        dialogFull.setTitleRes(R.string.cancel);
        dialogFull.listener = new CustomizeDialog.OnclickPermssionListener() {
            @Override
            public void onAccept() {
                pendingModel = vaultItems.get(position);
                if (pendingModel == null) return;

                String externalRoot = AppUtils.getExternalStorageRoot(FileVaultActivity.this, false);

                // Folder access is needed only when an external storage root is known, the item's
                // original path lies under it and no access to that root was saved; for example
                // root /storage/X with path /storage/X/a.pdf and no saved grant asks, while a path
                // outside /storage/X goes straight to the task.
                boolean needRequest = !TextUtils.isEmpty(externalRoot)
                        && !TextUtils.isEmpty(pendingModel.path)
                        && pendingModel.path.contains(externalRoot)
                        && AppUtils.getPersistedFolderAccess(FileVaultActivity.this, externalRoot) == null;

                if (needRequest) {
                    mediaVaultDialog = new MediaVaultDialog(FileVaultActivity.this, new MediaVaultDialog.OnClickItemDialogListener() {
                        @Override
                        public void onClickCancel() {
                            mediaVaultDialog.dismissDialog();
                        }
                        @Override
                        public void onClickOk(int position) {
                            // Starts the folder picker with code 2222 so onActivityResult
                            // continues with pendingModel once access is granted.
                            AppUtils.requestFolderAccess(FileVaultActivity.this, 2222);
                        }
                    });
                    mediaVaultDialog.titleText = getString(R.string.grant_permission);
                    mediaVaultDialog.descriptionText = getString(R.string.file_access_card_info);
                    mediaVaultDialog.replaceText = getString(R.string.allow);
                    mediaVaultDialog.showDialog();
                } else {
                    UnhideMediaTask task = new UnhideMediaTask(FileVaultActivity.this, progressDialog, (ArrayList<MediaVaultModel>) vaultItems, pendingModel, new UnhideSingleMediaCallback(FileVaultActivity.this));
                    task.execute();
                }
            }
            @Override
            public void onCancel() { }
        };
        dialogFull.showDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The floating button has two roles chosen by selectionMode: move the selected items out,
        // or add new files to the vault.
        if (id == R.id.fab_add) {
            if (selectionMode) {
                // Move the selected items out of the vault
                if (selectedItems == null || selectedItems.isEmpty()) {
                    AppUtils.showToast(FileVaultActivity.this, getString(R.string.file_not_choose));
                } else {
                    CustomizeDialog dialogFull = new CustomizeDialog(FileVaultActivity.this);
                    dialogFull.setNegativeButtonRes(R.string.applock_move_out);
                    dialogFull.setMessageRes(R.string.apploc_move_out_title);
                    dialogFull.setPositiveButtonRes(R.string.accept_btn);
                    dialogFull.setTitleRes(R.string.cancel);
                    dialogFull.listener = new CustomizeDialog.OnclickPermssionListener() {
                        @Override
                        public void onAccept() {
                            if (selectedItems == null) return;

                            // If any selected item came from external storage, access is asked
                            // once for the whole batch with code 1111 before the batch task runs.
                            if (AppUtils.hasVaultedMediaOnExternal(FileVaultActivity.this, selectedItems)) {
                                mediaVaultDialog = new MediaVaultDialog(FileVaultActivity.this, new MediaVaultDialog.OnClickItemDialogListener() {
                                    @Override
                                    public void onClickCancel() {
                                        mediaVaultDialog.dismissDialog();
                                    }

                                    @Override
                                    public void onClickOk(int position) {
                                        AppUtils.requestFolderAccess(FileVaultActivity.this, 1111);
                                    }
                                });
                                mediaVaultDialog.titleText = getString(R.string.grant_permission);
                                mediaVaultDialog.descriptionText = getString(R.string.file_access_card_info);
                                mediaVaultDialog.replaceText = getString(R.string.allow);
                                mediaVaultDialog.showDialog();
                            } else {
                                UnhideMediaTask task = new UnhideMediaTask(FileVaultActivity.this, progressDialog, (ArrayList<MediaVaultModel>) vaultItems, selectedItems, new UnhideMediasCallback(FileVaultActivity.this));
                                task.execute();
                            }
                        }
                        @Override
                        public void onCancel() { }
                    };
                    dialogFull.showDialog();
                }
            } else {
                // Stores how many items the vault holds before opening the picker screen; the list
                // is reloaded from the database in onResume when this screen comes back, so no
                // result handling is needed here.
                if (vaultItems != null && !vaultItems.isEmpty()) {
                    Prefs.getInstance(this).setFileLimited(vaultItems.size());
                } else {
                    Prefs.getInstance(this).setFileLimited(0);
                }
                Intent groupPager = new Intent(FileVaultActivity.this, FileHideActivity.class);
                groupPager.putExtra("k_is_audio_vault", isAudioVault);
                startActivityForResult(groupPager, 1);
            }
        } else if (id == R.id.iv_back_audio) {
            // Previous track
            stopPlayback(currentIndex);
            // Steps back one track and wraps to the last row; with 5 items, index 0 becomes -1 and
            // then 4.
            currentIndex--;
            if (currentIndex < 0) {
                currentIndex = vaultItems.size() - 1;
            }
            playAudio(currentIndex, vaultItems.get(currentIndex));
        } else if (id == R.id.iv_play_pause) {
            // A pending resume reloads the saved track from the start and clears the flag,
            // returning before the icon update because playAudio already sets the pause icon.
            if (resumePending && currentIndex != -1) {
                playAudio(currentIndex, vaultItems.get(currentIndex));
                resumePending = false;
                return;
            } else if (mediaPlayer == null) {
                return;
            } else if (mediaPlayer.isPlaying()) {
                MediaPlayerController controller = mediaPlayer;
                if (controller.isPlaying()) {
                    // Pauses the underlying player directly; the icon below is then set from the
                    // real playing state, not from which branch ran.
                    controller.player.pause();
                    PlayerStateListener stateListener = controller.listener;
                }
            } else {
                mediaPlayer.play();
            }
            playPauseButton.setImageResource(mediaPlayer.isPlaying() ? R.drawable.ic_media_pause_dark : R.drawable.ic_media_play_dark);
        } else if (id == R.id.iv_next) {
            // Next track
            stopPlayback(currentIndex);
            // Steps forward and wraps to the first row; with 5 items, index 4 becomes 5 and then
            // 0, and -1 after no playback becomes 0.
            currentIndex++;
            if (currentIndex >= vaultItems.size()) {
                currentIndex = 0;
            }
            playAudio(currentIndex, vaultItems.get(currentIndex));
        }
        // The premium banner and the upgrade button both open the same premium screen.
        if (id == R.id.view_premium) {
            Preconditions2.showPremiumScreen(FileVaultActivity.this);
        }
        if (id == R.id.btnUpgrade) {
            Preconditions2.showPremiumScreen(FileVaultActivity.this);
        }
    }
    @Override
    public void onClickItem(MediaVaultModel item, int position, boolean selected) {
        try{
            if (selectionMode) {
                item.selected = selected;
                if (selected) {
                    selectedItems.add(item);
                } else {
                    selectedItems.remove(item);
                }
                return;
            }
            if (isAudioVault) {
                stopPlayback(currentIndex);
                playAudio(position, item);
            } else {
                openFile(vaultItems.get(position));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        Intent intent = getIntent();
        // Decides the whole screen's mode; the same activity serves both the audio vault and the
        // file vault.
        isAudioVault = intent.getBooleanExtra("k_is_audio_vault", false);

        emptyView = findViewById(R.id.view_empty);

        fabAdd = findViewById(R.id.fab_add);
        fabAdd.setOnClickListener(this);

        closeSearchIcon = findViewById(R.id.ic_close_search);


        // The adapter is created without items; the list is filled in onResume, which runs after
        // onCreate and on every return to the screen.
        adapter = new FileVaultAdapter(this, false, false);
        adapter.fileClickListener = this;
        adapter.menuListener = this;

        RecyclerView vaultList = (RecyclerView) findViewById(R.id.rv_data);
        // Touching the list hides the soft keyboard opened by the search field.
        vaultList.setOnTouchListener(this);
        vaultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        int spaceDecoration = (int) getResources().getDimension(R.dimen.dp90);
        vaultList.addItemDecoration(new SpaceItemDecoration(spaceDecoration));
        vaultList.setAdapter(adapter);

        progressDialog = new PercentProgressDialog(FileVaultActivity.this);
        premiumView = findViewById(R.id.view_premium);
        bottomView = findViewById(R.id.view_bottom);
        upgradeButton = (AppCompatTextView) findViewById(R.id.btnUpgrade);
        countDownView = (AppCompatTextView) findViewById(R.id.tvCountDownFiles);
        titleCountDownView = findViewById(R.id.tvTitleCountDown);
        premiumView.setOnClickListener(this);
        upgradeButton.setOnClickListener(this);
        // Selected state is what lets a TextView with marquee ellipsizing scroll its text.
        countDownView.setSelected(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onLongClickItem(MediaVaultModel item, int position, boolean selected) {
        if (currentIndex != -1 && mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlayback(currentIndex);
            currentIndex = -1;
        }
        if (playMediaView != null) {
            playMediaView.setVisibility(View.GONE);
        }
        selectionMode = true;
        if (adapter != null) {
            adapter.decryptedView = true;
            adapter.notifyDataSetChanged();
        }
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        for (MediaVaultModel model : selectedItems) {
            model.selected = false;
        }
        selectedItems.clear();
        item.selected = true;
        selectedItems.add(item);
        fabAdd.setImageResource(R.drawable.ic_unlock_floating);
        updatePremiumVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentIndex != -1 && mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlayback(currentIndex);
            currentIndex = -1;
        }
        if (playMediaView != null) {
            playMediaView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        final MediaVaultDatabase mediaVaultDatabase = MediaVaultDatabase.getInstance(this);
        MediaVaultDAO mediaVaultDao = mediaVaultDatabase.getMediaVaultDao();
        if (isAudioVault) {
            tvTitle.setText(getString(R.string.applock_audio));
            vaultItems = mediaVaultDao.getItemsByType(2);
            playMediaView = findViewById(R.id.rl_view_play_media);
            // Setup audio controls
            ((ImageView) findViewById(R.id.iv_back_audio)).setOnClickListener(this);
            playPauseButton = findViewById(R.id.iv_play_pause);
            playPauseButton.setOnClickListener(this);
            ((ImageView) findViewById(R.id.iv_next)).setOnClickListener(this);
            nameView = findViewById(R.id.tv_name);
            timeView = findViewById(R.id.tv_time);
            durationView = findViewById(R.id.tv_duration);

            // Initialize the media player
            if (mediaPlayer != null) {
                // A fresh controller is made on each resume, so the old one is released first to
                // free its resources.
                mediaPlayer.release();
            }
            MediaPlayerController controller = new MediaPlayerController(this);
            controller.listener = new PlayerCallbacks(this);
            mediaPlayer = controller;

            countDownView.setText(getString(R.string.count_down_file, getString(R.string.audios_vault), vaultItems.size()));
            titleCountDownView.setText(getString(R.string.title_count_down_file, getString(R.string.audios_vault)));

        } else {
            tvTitle.setText(getString(R.string.applock_documents));
            vaultItems = mediaVaultDao.getItemsByType(3);
            countDownView.setText(getString(R.string.count_down_file, getString(R.string.files_vault), vaultItems.size()));
            titleCountDownView.setText(getString(R.string.title_count_down_file, getString(R.string.files_vault)));
        }

        // Gives the adapter the newly loaded list; the same list object is passed to the delete
        // and unhide tasks.
        adapter.setItems(vaultItems);

        searchEdit = findViewById(R.id.edt_search);
        SearchTextWatcher textWatcher = new SearchTextWatcher(this);
        searchEdit.setOnEditorActionListener(SearchEditorActionListener.INSTANCE);
        searchEdit.addTextChangedListener(textWatcher);
        closeSearchIcon.setOnClickListener(new ClearSearchClickListener(this));
        // Assigned before refreshCountDisplay below, which shows or hides this container.
        searchViewContainer = findViewById(R.id.search_view_container);
        // The count line is only shown to users who are not premium.
        countDownView.setVisibility(PremiumManager.instance.isPremium() ? View.GONE : View.VISIBLE);
        refreshCountDisplay();
    }

    @Override
    public void onToolBarClick() {
        onBackPressed();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returns false so the list still receives the touch and keeps scrolling after the
        // keyboard is hidden.
        AppUtils.hideKeyboard(FileVaultActivity.this);
        return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside any child view also close the keyboard; returning false leaves the event
        // unhandled.
        AppUtils.hideKeyboard(FileVaultActivity.this);
        return false;
    }
}
