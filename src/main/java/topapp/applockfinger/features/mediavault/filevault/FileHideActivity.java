/*
 * Loads device files with LoadFilesTask, audio when the k_is_audio_vault extra is true and
 * documents otherwise, and lets the user tick entries. The add button then runs HideFilesTask on
 * the ticked entries and removes them from the adapter and from mediaItems. mediaItems holds the
 * loaded list and selectedItems the ticked entries; onClickItem edits the selection and the hide
 * callback clears it. A ticked path may contain the folder from zzbfr.cOm2 while zzbfr.PrN returns
 * null for that folder; then a dialog first asks for a document tree, and onActivityResult runs
 * the same hide flow. A search box feeds SearchTextWatcher, and both the close icon and onPause
 * empty it.
 */
package topapp.applockfinger.features.mediavault.filevault;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zzbfr;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;

import topapp.applockfinger.dialog.MediaVaultDialog;
import topapp.applockfinger.features.mediavault.adapter.FileVaultAdapter;
import topapp.applockfinger.features.mediavault.callback.OnHideMediasListener;
import topapp.applockfinger.features.mediavault.callback.OnLoadFileDataListener;
import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultModel;

import unnamed.BaseActivity;
import unnamed.HideFilesTask;
import unnamed.LoadFilesTask;
import unnamed.LoadingDialog;
import unnamed.SearchTextWatcher;
import unnamed.SpaceItemDecoration;

public class FileHideActivity extends BaseActivity implements View.OnClickListener, FileVaultAdapter.OnClickFileListener,
        View.OnTouchListener {

    /**
     * Matched in onActivityResult to pick out the result of the document-tree intent started from
     * the permission dialog.
     */
    private static final int REQUEST_CODE_FILE_VAULT = 1111;
    public static final int defaultFlag = 0;

    public FileVaultAdapter adapter;
    public ProgressBar loadingBar;
    public ImageView emptyView;
    public MediaVaultDialog mediaVaultDialog;
    public LoadingDialog progressDialog;
    public EditText searchEdit;
    public ImageView closeSearchView;
    public View searchContainer;
    /**
     * Starts as an empty list from onCreate and is replaced by the list LoadFilesTask delivers;
     * onClickItem ignores taps while it is null.
     */
    public ArrayList<MediaVaultModel> mediaItems;
    /**
     * Ticked entries in tap order, handed to HideFilesTask together with mediaItems and emptied in
     * the task's success callback.
     */
    public ArrayList<MediaVaultModel> selectedItems = new ArrayList<>();

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        // super.initView runs first. The lookups below need the layout set in onCreate, so
        // initView must be called after setContentView.
        super.initView();
        if (getSupportActionBar() != null) {
            getSupportActionBar().AUx(R.drawable.ic_back_black_appstyle);
        }

        RecyclerView rvData = findViewById(R.id.rv_data);
        // Each touch on the list reaches onTouch, which calls zzbfr.CoM4 and leaves the event to
        // the list.
        rvData.setOnTouchListener(this);

        FloatingActionButton fabAdd = findViewById(R.id.fab_add);
        fabAdd.setOnClickListener(this);

        adapter = new FileVaultAdapter(this, true, true);
        adapter.onClickFileListener = this;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.LPt4(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(linearLayoutManager);
        // getDimension returns pixels as a float and the cast truncates; for example, a 90dp value
        // at density 2.625 gives 236.25, stored as 236.
        rvData.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp90)));
        rvData.setAdapter(adapter);

        loadingBar = findViewById(R.id.pg_loading);
        // Stays visible until the first load result reaches updateEmptyView, which hides it.
        loadingBar.setVisibility(View.VISIBLE);

        emptyView = findViewById(R.id.view_empty);
        closeSearchView = findViewById(R.id.ic_close_search);

        // One dialog is shared by every HideFilesTask this activity starts and is dismissed in
        // onDestroy.
        progressDialog = new LoadingDialog(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and any result other than RESULT_OK such as a cancelled picker, do
        // nothing and leave the selection unchanged.
        if (requestCode == REQUEST_CODE_FILE_VAULT) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The returned URI goes to zzbfr.Lpt2; with null data that call is skipped,
                    // but hiding still proceeds.
                    zzbfr.Lpt2(this, data.getData());
                }

                // Counted when the task is created, because the callback needs an effectively
                // final value; the branch below uses the size at launch, not at completion.
                int selectedFileCount = selectedItems.size();
                // The success handling here matches the direct path in onClick, so a change to one
                // copy needs the same change in the other.
                HideFilesTask createFileTask = new HideFilesTask(this, progressDialog, mediaItems, selectedItems, new OnHideMediasListener() {
                    @Override
                    public void onSuccess() {
                        // showAllItems is called and the loading bar shown before entries are
                        // removed; updateEmptyView hides the bar again at the end.
                        adapter.showAllItems();
                        loadingBar.setVisibility(View.VISIBLE);
                        if (selectedFileCount > 0) {
                            // ArrayList.removeAll matches by equals, so which entries leave
                            // mediaItems depends on how MediaVaultModel defines equality.
                            adapter.removeListMedias(selectedItems);

                            if (!mediaItems.isEmpty()) {
                                mediaItems.removeAll(selectedItems);
                            }
                            // The selection is emptied so the next press of the add button starts
                            // with nothing ticked.
                            selectedItems.clear();
                        }

                        ArrayList<MediaVaultModel> deleteMedias = new ArrayList<>();

                        for (int i = 0; i < selectedItems.size(); i++) {
                            MediaVaultModel mediaVaultModel = selectedItems.get(i);
                            deleteMedias.add(mediaVaultModel);
                            adapter.removeObject(mediaVaultModel);
                        }

                        if (!mediaItems.isEmpty()) {
                            mediaItems.removeAll(deleteMedias);
                        }

                        selectedItems.clear();
                        loadingBar.setVisibility(View.GONE);
                        // With hidden entries gone from mediaItems, this picks between the
                        // placeholder and the search bar; hiding all 3 of 3 loaded files leaves it
                        // empty and shows the placeholder.
                        updateEmptyView();
                    }
                });
                // The selection and lists stay as they are until HideFilesTask calls onSuccess.
                createFileTask.execute();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_files);
        // Must follow setContentView, because initView looks views up by id and findViewById
        // returns null before a layout is set.
        initView();
        // Gives mediaItems a non-null empty value until LoadFilesTask's callback assigns its own
        // list.
        mediaItems = new ArrayList<>();
        // A missing extra reads as false, so the documents branch is the default.
        boolean isAudio = getIntent().getBooleanExtra("k_is_audio_vault", false);
        if (isAudio) {
            tvTitle.setText(getString(R.string.file_loader_device_audio));
            // The true flag passed here is the only difference from the documents branch below,
            // whose callback is identical.
            LoadFilesTask loadTask = new LoadFilesTask(this, true, new OnLoadFileDataListener() {
                @Override
                public void onSuccess(ArrayList<MediaVaultModel> data) {
                    // mediaItems becomes the same ArrayList reference passed to
                    // primariveMediaList, not a copy.
                    mediaItems = data;
                    updateEmptyView();
                    if (adapter != null) {
                        adapter.primariveMediaList(data);
                    }
                }
            });
            loadTask.execute();
        } else {
            tvTitle.setText(getString(R.string.file_loader_device_docs));
            LoadFilesTask loadTask = new LoadFilesTask(this, false, new OnLoadFileDataListener() {
                @Override
                public void onSuccess(ArrayList<MediaVaultModel> data) {
                    mediaItems = data;
                    updateEmptyView();
                    if (adapter != null) {
                        adapter.primariveMediaList(data);
                    }
                }
            });
            loadTask.execute();
        }

        // Search
        searchContainer = findViewById(R.id.search_view_container);
        searchEdit = findViewById(R.id.edt_search);
        SearchTextWatcher searchTextWatcher = new SearchTextWatcher(this);

        // Returning false leaves each editor action, such as the keyboard's done key, to the
        // default handling.
        searchEdit.setOnEditorActionListener((textView, actionId, keyEvent) -> false);

        searchEdit.addTextChangedListener(searchTextWatcher);
        // closeSearchView is found in initView, so this must run after it; setting empty text
        // passes through the text watcher like any other edit.
        closeSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });
    }

    /**
     * Hides the loading bar, then shows the placeholder and hides the search bar when mediaItems
     * is null or empty, and the reverse otherwise. Any exception from these view calls is caught
     * and printed, so this never throws to its callers.
     */
    public final void updateEmptyView() {
        try {
            loadingBar.setVisibility(View.GONE);
            if (mediaItems == null || mediaItems.isEmpty()) {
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
    public void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog does not outlive the activity, and nulled so no stale reference
        // remains.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both are null only before initView and onCreate have run; clearing the text and calling
        // showAllItems means no query remains when the user returns.
        if (searchEdit != null && adapter != null) {
            searchEdit.setText("");
            adapter.showAllItems();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled here; any other view that sends clicks to this listener
        // is ignored.
        if (v.getId() == R.id.fab_add) {
            // With nothing ticked, a toast asks for a choice and nothing else happens.
            if (mediaItems == null || selectedItems == null || selectedItems.isEmpty()) {
                Toast.makeText(FileHideActivity.this, getString(R.string.file_not_choose), Toast.LENGTH_SHORT).show();
            } else {
                // Check permission writing in SD card
                String folderPath = zzbfr.cOm2(this, false);
                boolean hasChoicedFileFromSDCard = false;
                // TextUtils.isEmpty is true for null or empty, so the scan is skipped, the flag
                // stays false and every selection goes straight to hiding.
                if (!TextUtils.isEmpty(folderPath)) {
                    // If cOm2 returns /storage/sd and a ticked path is /storage/sd/docs/a.pdf,
                    // contains matches and the loop stops at that first hit. contains finds the
                    // folder text anywhere in the path, not only at the start.
                    for (MediaVaultModel item : selectedItems) {
                        if (!TextUtils.isEmpty(item.path) && item.path.contains(folderPath)) {
                            hasChoicedFileFromSDCard = true;
                            break;
                        }
                    }
                }
                // The dialog is shown only when a ticked file matched and PrN returns null for
                // that folder; otherwise hiding starts at once.
                if (hasChoicedFileFromSDCard && zzbfr.PrN(this, folderPath) == null) {
                    // Cancel only dismisses the dialog. OK starts a picker whose result returns
                    // through onActivityResult under REQUEST_CODE_FILE_VAULT, which then hides the
                    // same selectedItems.
                    mediaVaultDialog = new MediaVaultDialog(this, new MediaVaultDialog.OnClickItemDialogListener() {
                        @Override
                        public void onClickCancel() {
                            mediaVaultDialog.dismissDialog();
                        }

                        @Override
                        public void onClickOk(int pos) {
                            // Android 10 and later use createOpenDocumentTreeIntent on the volume
                            // holding folderPath. Android 7 to 9 use createAccessIntent with a
                            // null directory, which asks for the whole volume, and older versions
                            // fall back to a plain ACTION_OPEN_DOCUMENT_TREE intent.
                            int sdk = Build.VERSION.SDK_INT;
                            Intent intent;
                            if (sdk >= Build.VERSION_CODES.Q) {
                                StorageManager sm = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
                                StorageVolume volume = sm.getStorageVolume(new File(folderPath));
                                intent = volume.createOpenDocumentTreeIntent();
                            } else if (sdk >= Build.VERSION_CODES.N) {
                                StorageManager sm = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
                                StorageVolume volume = sm.getStorageVolume(new File(folderPath));
                                intent = volume.createAccessIntent(null);
                            } else {
                                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                            }
                            try {
                                // If no app handles the intent, the exception is printed and
                                // nothing is hidden.
                                startActivityForResult(intent, REQUEST_CODE_FILE_VAULT);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    mediaVaultDialog.title = getString(R.string.grant_permission);
                    mediaVaultDialog.description = getString(R.string.file_access_card_info);
                    mediaVaultDialog.positiveText = getString(R.string.allow);
                    mediaVaultDialog.showDialog();
                } else {
                    // Same count-at-launch rule as the one in onActivityResult.
                    int selectedFileCount = selectedItems.size();
                    // Direct path when no folder prompt is needed; its callback mirrors the one in
                    // onActivityResult.
                    HideFilesTask createFileTask = new HideFilesTask(this, progressDialog, mediaItems, selectedItems, new OnHideMediasListener() {
                        @Override
                        public void onSuccess() {
                            adapter.showAllItems();
                            loadingBar.setVisibility(View.VISIBLE);

                            if (selectedFileCount > 0) {
                                adapter.removeListMedias(selectedItems);

                                if (!mediaItems.isEmpty()) {
                                    mediaItems.removeAll(selectedItems);
                                }

                                selectedItems.clear();
                            }

                            ArrayList<MediaVaultModel> deleteMedias = new ArrayList<>();

                            for (int i = 0; i < selectedItems.size(); i++) {
                                MediaVaultModel mediaVaultModel = selectedItems.get(i);
                                deleteMedias.add(mediaVaultModel);
                                adapter.removeObject(mediaVaultModel);
                            }

                            if (!mediaItems.isEmpty()) {
                                mediaItems.removeAll(deleteMedias);
                            }

                            selectedItems.clear();
                            loadingBar.setVisibility(View.GONE);
                            updateEmptyView();
                        }
                    });
                    createFileTask.execute();
                }
            }
        }
    }

    @Override
    public void onToolBarClick() {
        // CoM4 runs before the toolbar's own handling in super.
        zzbfr.CoM4(this);
        super.onToolBarClick();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        zzbfr.CoM4(this);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        zzbfr.CoM4(this);
        return false;
    }

    @Override
    public void onClickItem(MediaVaultModel model, int pos, boolean isChosen) {
        if (mediaItems == null) {
            return;
        }
        if (isChosen) {
            // add does not check for an existing entry and remove takes out only the first equal
            // one, so the list follows the adapter's chosen flag one call at a time.
            selectedItems.add(model);
        } else {
            selectedItems.remove(model);
        }
    }

    @Override
    public void onLongClickItem(MediaVaultModel model, int pos, boolean isChoosen) {

    }
}
