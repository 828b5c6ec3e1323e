package securitylock.fingerlock.features.mediavault.filevault;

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

import unnamed.SearchTextWatcher;
import unnamed.SpaceItemDecoration;
import unnamed.DimenRes;
import unnamed.IdRes;
import unnamed.LayoutRes;
import unnamed.AppResources;
import unnamed.HideFilesTask;
import unnamed.AppUtils;
import unnamed.MediaFileLoadTask;
import unnamed.Preconditions2;
import unnamed.AudioLoadListener;
import unnamed.SearchEditorActionListener;
import unnamed.FileLoadListener;
import unnamed.HideAfterAccessCallback;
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
    public ArrayList<MediaVaultModel> selectedFiles = new ArrayList<>();
    public ArrayList<MediaVaultModel> allFiles;
    public int fileLimit;
    public MediaVaultDialog mediaVaultDialog;

    public final void updateCountDown() {
        // Total counted against the free limit is the stored count plus the current selection,
        // e.g. a stored limit of 8 with 3 selected gives 11.
        int size = fileLimit + selectedFiles.size();
        // More than 10 files in total needs the premium upgrade
        boolean showView = size > 10;

        if (PremiumManager.instance.isPremium()) {
            bottomView.setVisibility(View.GONE);
        } else {
            countDownFilesText.setText(getString(AppResources.count_down_limited, fileLimit + selectedFiles.size()));
            bottomView.setVisibility(showView ? View.VISIBLE : View.GONE);
            // Past the limit the add button is hidden, so a free user has to deselect files or
            // upgrade before hiding anything.
            addFab.setVisibility(showView ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the request code passed to requestFolderAccess in onClick, so only that
        // folder-access result reaches here.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            // The URI is persisted only when one came back, but the hide task still runs after any
            // OK result.
            if (data != null) {
                AppUtils.takePersistableUri(this, data.getData());
            }
            new HideFilesTask(this, progressDialog, allFiles, selectedFiles, new HideAfterAccessCallback(FileHideActivity.this)).execute();
        }
    }

    @Override
    public void onClick(View v) {
        // The id checks below are separate ifs rather than else-ifs, so each listener id is tested
        // on every click.
        if (v.getId() == IdRes.fab_add) {
            if (allFiles == null) {
                Toast.makeText(this, getString(AppResources.file_not_choose), Toast.LENGTH_SHORT).show();
                return;
            }

            if (selectedFiles == null || selectedFiles.isEmpty()) {
                Toast.makeText(this, getString(AppResources.file_not_choose), Toast.LENGTH_SHORT).show();
                return;
            }

            // Selections that include external media first need folder access; hiding then resumes
            // in onActivityResult with a different callback.
            if (AppUtils.hasVaultedMediaOnExternal(this, selectedFiles)) {
                mediaVaultDialog = new MediaVaultDialog(this,
                        new MediaVaultDialog.OnClickItemDialogListener() {
                            @Override
                            public void onClickOk(int position) {
                                AppUtils.requestFolderAccess(FileHideActivity.this, 1111);
                            }

                            @Override
                            public void onClickCancel() {
                                mediaVaultDialog.closeDialog();
                            }
                        });
                mediaVaultDialog.title = getString(AppResources.grant_permission);
                mediaVaultDialog.message = getString(AppResources.file_access_card_info);
                mediaVaultDialog.positiveText = getString(AppResources.allow);
                mediaVaultDialog.showDialog();
            } else {
                new HideFilesTask(this, progressDialog, allFiles, selectedFiles, new HideMediasCallback(FileHideActivity.this)).execute();
            }
        }

        if (v.getId() == IdRes.view_premium) {
            Preconditions2.openPremium(this);
        }

        if (v.getId() == IdRes.btnUpgrade) {
            Preconditions2.openPremium(this);
        }
    }

    /**
     * Called once loading is done: the spinner always goes away, and search is offered only when
     * there are files. Any failure here is logged and swallowed.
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
        return LayoutRes.activity_hide_files;
    }

    @Override
    public void onClickItem(MediaVaultModel model, int position, boolean isAdd) {
        // Clicks are ignored until the file list exists, so the selection cannot change before
        // loading starts.
        if (allFiles == null) {
            return;
        }

        if (isAdd) {
            selectedFiles.add(model);
        } else {
            // Removal matches by the model's equals, so deselecting drops one matching entry.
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

        RecyclerView recyclerView = findViewById(IdRes.rv_data);
        recyclerView.setOnTouchListener(this);
        // addFab, bottomView and countDownFilesText must all be bound before updateCountDown runs
        // below, since it uses every one of them.
        addFab = findViewById(IdRes.fab_add);
        bottomView = findViewById(IdRes.view_bottom);
        titleCountDown = findViewById(IdRes.tvTitleCountDown);
        findViewById(IdRes.btnUpgrade).setOnClickListener(this);
        addFab.setOnClickListener(this);

        adapter = new FileVaultAdapter(this, true, true);
        adapter.onClickFileListener = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        layoutManager.LpT4(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final int itemOffsetPadding = (int) getResources().getDimension(DimenRes.dp90);
        recyclerView.addItemDecoration(new SpaceItemDecoration(itemOffsetPadding));
        recyclerView.setAdapter(adapter);

        loadingView = findViewById(IdRes.pg_loading);
        loadingView.setVisibility(View.VISIBLE);
        emptyView = findViewById(IdRes.view_empty);
        closeSearchIcon = findViewById(IdRes.ic_close_search);

        progressDialog = new PercentProgressDialog(this);

        Prefs prefs = Prefs.getInstance(this);
        fileLimit = prefs.getFileLimited();

        premiumView = findViewById(IdRes.view_premium);
        premiumView.setOnClickListener(this);
        countDownFilesText = findViewById(IdRes.tvCountDownFiles);

        premiumView.setVisibility(PremiumManager.instance.isPremium() ? View.GONE : View.VISIBLE);

        // This shows the bare stored count, since nothing is selected yet; for free users
        // updateCountDown sets the same value again.
        countDownFilesText.setText(getString(AppResources.count_down_limited, fileLimit));
        updateCountDown();

        // Created before the load tasks start, so the null checks in onClick and onClickItem pass
        // from here on.
        allFiles = new ArrayList<>();

        // The extra picks audio or document loading; the boolean handed to MediaFileLoadTask is
        // true only for audio.
        if (getIntent().getBooleanExtra("k_is_audio_vault", false)) {
            tvTitle.setText(getString(AppResources.file_loader_device_audio));
            titleCountDown.setText(getString(AppResources.title_count_down_file, getString(AppResources.audios_vault)));
            new MediaFileLoadTask(this, true, new AudioLoadListener(this)).execute();
        } else {
            tvTitle.setText(getString(AppResources.file_loader_device_docs));
            titleCountDown.setText(getString(AppResources.title_count_down_file, getString(AppResources.files_vault)));
            new MediaFileLoadTask(this, false, new FileLoadListener(this)).execute();
        }

        searchContainer = findViewById(IdRes.search_view_container);

        searchEdit = findViewById(IdRes.edt_search);
        final SearchTextWatcher textWatcher = new SearchTextWatcher(this);

        searchEdit.setOnEditorActionListener(SearchEditorActionListener.INSTANCE);
        searchEdit.addTextChangedListener(textWatcher);

        closeSearchIcon.setOnClickListener(new CloseSearchClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing progress dialog from outliving the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears the query and the adapter filter, so the full list shows on
        // return.
        if (searchEdit != null && adapter != null) {
            searchEdit.setText("");
            adapter.resetSearch();
        }
    }

    @Override
    public void onToolBarClick() {
        AppUtils.hideKeyboard(this);
        super.onToolBarClick();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppUtils.hideKeyboard(FileHideActivity.this);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppUtils.hideKeyboard(this);
        return false;
    }
}
