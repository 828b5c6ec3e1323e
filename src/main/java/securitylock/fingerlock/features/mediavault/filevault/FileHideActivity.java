/*
 * Shows a list of device documents or audio files and lets the user pick some to move into the
 * vault. onCreate wires the views and starts a MediaFileLoadTask whose FileLoadListener reports
 * back to this activity. Taps on list items add or remove entries in selectedFiles, and each
 * change refreshes the free-tier counter. The add button either runs a HideFilesTask directly or,
 * when a selected item is on external storage, first asks for folder access and runs the task from
 * onActivityResult once access is granted. Leaving the screen clears the search filter.
 */
package securitylock.fingerlock.features.mediavault.filevault;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import securitylock.fingerlock.dialog.MediaVaultDialog;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediavault.adapter.FileVaultAdapter;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.RotationLoading;

import unnamed.HideSearchTextWatcher;
import unnamed.SpaceItemDecoration;
import unnamed.HideFilesTask;
import unnamed.AppUtils;
import unnamed.MediaFileLoadTask;
import unnamed.Preconditions2;
import unnamed.SearchEditorActionListener;
import unnamed.FileLoadListener;
import unnamed.CloseSearchClickListener;
import unnamed.HideMediasCallback;
import unnamed.BaseActivity2;
import unnamed.PercentProgressDialog;
import unnamed.PremiumManager;

/**
 * Activity for managing hiding files.
 */
public class FileHideActivity extends BaseActivity2 implements FileVaultAdapter.OnClickFileListener, View.OnClickListener, View.OnTouchListener {
    public static final int defaultCount = 0;
    public FloatingActionButton addFab;
    public PercentProgressDialog progressDialog;
    public RotationLoading loadingView;
    public FileVaultAdapter adapter;
    public AppCompatTextView countDownFilesText;
    public AppCompatTextView titleCountDown;
    public EditText searchEdit;
    public ImageView emptyView;
    public ImageView closeSearchIcon;
    public View premiumView;
    public View bottomView;
    public View searchContainer;
    /**
     * Holds the user's picks in tap order; it is passed to HideFilesTask as the set to hide, and
     * its size feeds the counter.
     */
    public ArrayList<MediaVaultModel> selectedFiles = new ArrayList<>();
    public ArrayList<MediaVaultModel> allFiles;
    /**
     * Read from Prefs in onCreate and added to the selection size in updateCountDown to get the
     * running total.
     */
    public int fileLimit;
    public MediaVaultDialog mediaVaultDialog;

    /**
     * Example: fileLimit 8 with 3 selected gives 11, so a free user sees the bottom view and the
     * add button is hidden; with 2 selected the total is 10, the bottom view is hidden and the
     * button is shown.
     */
    public final void updateCountDown() {
        int size = fileLimit + selectedFiles.size();
        // More than 10 files in total needs the premium upgrade
        boolean showView = size > 10;

        // Premium users never see the counter, and their add button visibility is left untouched.
        if (PremiumManager.instance.isPremium()) {
            bottomView.setVisibility(View.GONE);
        } else {
            countDownFilesText.setText(getString(R.string.count_down_limited, fileLimit + selectedFiles.size()));
            bottomView.setVisibility(showView ? View.VISIBLE : View.GONE);
            addFab.setVisibility(showView ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the request code passed to requestFolderAccess in the dialog's OK handler, so
        // only that flow's successful result resumes the hide.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            if (data != null) {
                // If data is null the URI is not persisted, but the hide task still runs.
                AppUtils.takePersistableUri(this, data.getData());
            }
            new HideFilesTask(this, progressDialog, allFiles, selectedFiles, new HideMediasCallback(FileHideActivity.this)).execute();
        }
    }

    @Override
    public void onClick(View v) {
        // The three view ids are checked with separate ifs rather than else-if, but a view has one
        // id, so at most one branch fires.
        if (v.getId() == R.id.fab_add) {
            if (allFiles == null) {
                Toast.makeText(this, getString(R.string.file_not_choose), Toast.LENGTH_SHORT).show();
                return;
            }

            if (selectedFiles == null || selectedFiles.isEmpty()) {
                Toast.makeText(this, getString(R.string.file_not_choose), Toast.LENGTH_SHORT).show();
                return;
            }

            // The dialog's OK button only requests folder access, and hiding continues in
            // onActivityResult. Cancel only dismisses the dialog, and nothing is hidden.
            if (AppUtils.hasVaultedMediaOnExternal(this, selectedFiles)) {
                mediaVaultDialog = new MediaVaultDialog(this,
                        new MediaVaultDialog.OnClickItemDialogListener() {
                            @Override
                            public void onClickOk(int position) {
                                AppUtils.requestFolderAccess(FileHideActivity.this, 1111);
                            }

                            @Override
                            public void onClickCancel() {
                                mediaVaultDialog.dismissDialog();
                            }
                        });
                mediaVaultDialog.titleText = getString(R.string.grant_permission);
                mediaVaultDialog.descriptionText = getString(R.string.file_access_card_info);
                mediaVaultDialog.replaceText = getString(R.string.allow);
                mediaVaultDialog.showDialog();
            } else {
                new HideFilesTask(this, progressDialog, allFiles, selectedFiles, new HideMediasCallback(FileHideActivity.this)).execute();
            }
        }

        if (v.getId() == R.id.view_premium) {
            Preconditions2.showPremiumScreen(this);
        }

        if (v.getId() == R.id.btnUpgrade) {
            Preconditions2.showPremiumScreen(this);
        }
    }

    /**
     * Hides the spinner and shows either the empty image or the search bar. The try/catch turns a
     * null view into a logged stack trace instead of a crash.
     */
    public final void updateEmptyState() {
        try {
            loadingView.setVisibility(View.GONE);

            if (allFiles == null || allFiles.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                searchContainer.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                searchContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int layout() {
        return R.layout.activity_hide_files;
    }

    @Override
    public void onClickItem(MediaVaultModel model, int position, boolean isAdd) {
        if (allFiles == null) {
            return;
        }

        if (isAdd) {
            selectedFiles.add(model);
        } else {
            selectedFiles.remove(model);
        }
        updateCountDown();
    }

    @Override
    public void onLongClickItem(MediaVaultModel model, int position, boolean isAdd) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The touch listener is installed so that touching the list hides the keyboard, as handled
        // in onTouch.
        RecyclerView recyclerView = findViewById(R.id.rv_data);
        recyclerView.setOnTouchListener(this);
        addFab = findViewById(R.id.fab_add);
        bottomView = findViewById(R.id.view_bottom);
        titleCountDown = findViewById(R.id.tvTitleCountDown);
        findViewById(R.id.btnUpgrade).setOnClickListener(this);
        addFab.setOnClickListener(this);

        // The activity registers itself as fileClickListener, so item taps arrive in onClickItem.
        adapter = new FileVaultAdapter(this, true, true);
        adapter.fileClickListener = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // getDimension returns pixels as a float, and the cast truncates it before it is handed to
        // SpaceItemDecoration.
        final int itemOffsetPadding = (int) getResources().getDimension(R.dimen.dp90);
        recyclerView.addItemDecoration(new SpaceItemDecoration(itemOffsetPadding));
        recyclerView.setAdapter(adapter);

        loadingView = findViewById(R.id.pg_loading);
        loadingView.setVisibility(View.VISIBLE);
        emptyView = findViewById(R.id.view_empty);
        closeSearchIcon = findViewById(R.id.ic_close_search);

        progressDialog = new PercentProgressDialog(this);

        Prefs prefs = Prefs.getInstance(this);
        // fileLimit must be set before updateCountDown runs. The views that method touches
        // (bottomView, addFab, countDownFilesText) are also all found above this point, which
        // avoids a null dereference.
        fileLimit = prefs.getFileLimited();

        premiumView = findViewById(R.id.view_premium);
        premiumView.setOnClickListener(this);
        countDownFilesText = findViewById(R.id.tvCountDownFiles);

        premiumView.setVisibility(PremiumManager.instance.isPremium() ? View.GONE : View.VISIBLE);

        // For free users updateCountDown immediately overwrites this text with fileLimit plus the
        // selection size. With an empty selection the value is the same.
        countDownFilesText.setText(getString(R.string.count_down_limited, fileLimit));
        updateCountDown();

        // allFiles becomes non-null before the load task starts, so the null guards in onClick and
        // onClickItem pass while loading.
        allFiles = new ArrayList<>();

        // The boolean extra picks the mode. When it is absent it defaults to false, which gives
        // the document loader and the files title.
        if (getIntent().getBooleanExtra("k_is_audio_vault", false)) {
            tvTitle.setText(getString(R.string.file_loader_device_audio));
            titleCountDown.setText(getString(R.string.title_count_down_file, getString(R.string.audios_vault)));
            new MediaFileLoadTask(this, true, new FileLoadListener(this)).execute();
        } else {
            tvTitle.setText(getString(R.string.file_loader_device_docs));
            titleCountDown.setText(getString(R.string.title_count_down_file, getString(R.string.files_vault)));
            new MediaFileLoadTask(this, false, new FileLoadListener(this)).execute();
        }

        // The search views are looked up only after the load task is started.
        searchContainer = findViewById(R.id.search_view_container);

        searchEdit = findViewById(R.id.edt_search);
        final HideSearchTextWatcher textWatcher = new HideSearchTextWatcher(this);

        // One shared listener instance handles editor actions, while the text watcher gets this
        // activity so it can filter its adapter.
        searchEdit.setOnEditorActionListener(SearchEditorActionListener.INSTANCE);
        searchEdit.addTextChangedListener(textWatcher);

        closeSearchIcon.setOnClickListener(new CloseSearchClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and dropped so that a progress window still showing is not left
        // attached to a destroyed activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The search text is reset and the adapter filter cleared, so the full list is shown when
        // the user returns.
        if (searchEdit != null && adapter != null) {
            searchEdit.setText("");
            adapter.resetFilter();
        }
    }

    @Override
    public void onToolBarClick() {
        AppUtils.hideKeyboard(this);
        super.onToolBarClick();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the RecyclerView still receive the touch for scrolling and item
        // taps.
        AppUtils.hideKeyboard(FileHideActivity.this);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches on the activity unconsumed; the method is used only to
        // hide the keyboard.
        AppUtils.hideKeyboard(this);
        return false;
    }
}
