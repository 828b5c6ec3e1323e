/*
 * Runs the media vault screen, which lists vault items by kind and imports new ones into a folder
 * reached through a storage access grant. onCreate wires the views and click listeners, then runs
 * VaultInitializer on an io thread and hands its result to VaultPathCallback on the main thread.
 * checkDirectoryAccess looks for a persisted tree grant named DCIM and shows a permission dialog
 * when none matches; otherwise it finds or creates the hidden vault folder and its database file,
 * then opens the Room database. The integer currentTab drives what is shown: 0 is the overview, 1
 * to 4 list photos, videos, audio and documents, and 5 to 7 toggle selection on each tap. Lists
 * load off the main thread with RxJava and are shared with VaultAdapter, while selections live in
 * selectedItems keyed by adapter position.
 */
package securitylock.fingerlock.features.android11;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import securitylock.fingerlock.features.android11.database.VaultDatabase;

import unnamed.BaseActivity;
import unnamed.AudioGroupClickListener;
import unnamed.BackClickListener;
import unnamed.CheckAllClickListener;
import unnamed.FilesGroupClickListener;
import unnamed.FinishOnClickListener;
import unnamed.ImportCallback;
import unnamed.MediaListCallback;
import unnamed.MediaListLoader;
import unnamed.NonMediaCallback;
import unnamed.NonMediaTask;
import unnamed.OpenStreamCallable;
import unnamed.SelectedFilesImporter;
import unnamed.StatusRecord;
import unnamed.StorageVolumeClickListener;
import unnamed.VaultClickListener;
import unnamed.VaultCountCallback;
import unnamed.VaultCountTask;
import unnamed.VaultFileActionListener;
import unnamed.VaultInitializer;
import unnamed.VaultItemCleaner;
import unnamed.VaultManagerClickListener;
import unnamed.VaultPathCallback;

@TargetApi(Build.VERSION_CODES.Q)
public class NewVaultManagerActivity extends BaseActivity implements VaultAdapter.Callback {
    /**
     * Used as the expected directory when checkDirectoryAccess gets an empty dir, and quoted in
     * the dialog text asking for a grant.
     */
    public static final String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

    public FloatingActionButton addFab;

    public ImageView checkAllIcon;

    public View checkAllLayout;

    /**
     * 0 shows the overview; 1 to 4 show photos, videos, audio and documents; 5 to 7 show
     * selectable lists whose titles are the gallery or device audio.
     */
    public int currentTab;

    /**
     * Always the process-wide VaultDatabase.vaultInstance, which openVaultDatabase builds once and
     * then reuses.
     */
    public VaultDatabase vaultDatabase;
    public View emptyView;

    public TextView filesCountView;
    /**
     * Keys are adapter positions, so entries are only meaningful for the list currently shown;
     * openVaultDatabase replaces the map, and switching tabs or going back clears it.
     */
    public Map<Integer, StatusRecord> selectedItems;
    public TextView audioCountView;
    public TextView videosCountView;
    public View managerLayout;

    public RecyclerView recyclerView;
    public TextView photosCountView;
    public TextView sizeView;
    public TextView titleView;

    /**
     * The ".applockmediavault" directory inside the granted tree; it holds the database file,
     * imported documents and the ".nonmedia" file.
     */
    public DocumentFile vaultFolder;

    /**
     * The "new_media_vault.db" document inside vaultFolder; the Room database is seeded from it
     * and exportDatabase writes back into it.
     */
    public DocumentFile vaultRootFile;

    /**
     * The list currently shown; the same list object is handed to the adapter, so the two always
     * share one list.
     */
    public List<StatusRecord> items;
    public VaultAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_vault_manager;
    }

    /**
     * Audio, documents and device audio (tabs 3, 4 and 7) use a vertical list; every other tab
     * uses a three-column grid.
     */
    public static void updateLayoutManager(NewVaultManagerActivity vaultManagerActivity) {
        vaultManagerActivity.recyclerView.setLayoutManager((vaultManagerActivity.currentTab == 3 || vaultManagerActivity.currentTab == 4 || vaultManagerActivity.currentTab == 7) ? new LinearLayoutManager(vaultManagerActivity, RecyclerView.VERTICAL, false) : new GridLayoutManager(vaultManagerActivity, 3));
    }

    /**
     * Needs a persisted grant whose tree is named DCIM; when found, it prepares the vault folder
     * and database, otherwise it asks the user to pick a directory.
     */
    public static void checkDirectoryAccess(NewVaultManagerActivity vaultManagerActivity, String dir) {
        Uri uri = null;

        String path = TextUtils.isEmpty(dir) ? dcimPath : dir;

        List<UriPermission> permissions = vaultManagerActivity.getApplicationContext().getContentResolver().getPersistedUriPermissions();
        if (permissions != null) {
            // use the first persisted tree that is the DCIM directory
            for (UriPermission permission : permissions) {
                Uri uri2 = permission.getUri();
                // When the path does not exist on disk, tree is null for every grant, so nothing
                // matches and the dialog below is shown.
                DocumentFile tree = new File(path).exists() ? DocumentFile.fromTreeUri(vaultManagerActivity, uri2) : null;
                boolean isDcim = false;
                if (tree != null && !TextUtils.isEmpty(tree.getName())) {
                    try {
                        // A SecurityException here leaves isDcim false, so that grant is skipped
                        // and the loop tries the next one.
                        vaultManagerActivity.getContentResolver().takePersistableUriPermission(uri2, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        isDcim = TextUtils.equals(tree.getName(), Environment.DIRECTORY_DCIM);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                // isDcim can only be true when tree is non-null, so tree.isDirectory() is never
                // reached with a null tree.
                if (isDcim && tree.isDirectory()) {
                    uri = uri2;
                    break;
                }
            }
        }

        if (uri == null) {
            AlertDialog.Builder dirBuilder = new AlertDialog.Builder(vaultManagerActivity);

            // Shown when a dir was passed in; with an empty dir the dialog uses messageGenerate,
            // which names dcimPath instead.
            String message = "Your backup data at:" + dir + "\nPlease grand this directory permission to restore your data!\nNote: If your select another folder may your data will be lose";

            String messageGenerate = new StringBuilder("We need directory permission for save and backup media vault data.\nPlease selecet and grand permisison for this directory:").append(dcimPath).toString();

            // Exit finishes the activity through FinishOnClickListener; Accept is handled by
            // StorageVolumeClickListener.
            dirBuilder.setTitle("Select Dir")
                    .setMessage(TextUtils.isEmpty(dir) ? messageGenerate : message)
                    .setNegativeButton("Exit", new FinishOnClickListener(vaultManagerActivity))
                    .setPositiveButton("Accept", new StorageVolumeClickListener(vaultManagerActivity))
                    .create()
                    .show();
        } else {
            // Order matters: vaultFolder must be set before resolveVaultFile, which sets
            // vaultRootFile, which openVaultDatabase needs. onActivityResult repeats the same
            // sequence.
            DocumentFile root = DocumentFile.fromTreeUri(vaultManagerActivity, uri);
            vaultManagerActivity.vaultFolder = root.findFile(".applockmediavault");
            if (vaultManagerActivity.vaultFolder == null) {
                vaultManagerActivity.vaultFolder = root.createDirectory(".applockmediavault");
            }
            vaultManagerActivity.resolveVaultFile();
            vaultManagerActivity.openVaultDatabase();
        }
    }

    @SuppressLint({"DefaultLocale"})
    public final void updateSelectionUi() {
        sizeView.setText(String.format("(%d)", selectedItems.size()));
        checkAllIcon.setSelected(selectedItems.size() == items.size());
        if (1 <= currentTab && currentTab <= 4) {
            addFab.setImageResource(selectedItems.size() == 0 ? R.drawable.ic_add_floating : R.drawable.ic_unlock_floating);
        }
    }

    /**
     * Resets the selection and list before anything else, so a finish caused by a missing vault
     * file still leaves both non-null.
     */
    public final void openVaultDatabase() {
        selectedItems = new HashMap();
        items = new ArrayList<>();

        if (vaultRootFile == null) {
            finish();
            return;
        }

        Uri uri = vaultRootFile.getUri();
        // Built only once per process. Room copies the database from the stream made by
        // OpenStreamCallable for the vault file uri only when no local database file exists yet.
        // Main-thread queries let importFile insert rows directly. TRUNCATE journaling keeps
        // committed data in the main file, which exportDatabase copies alone.
        if (VaultDatabase.vaultInstance == null) {
            RoomDatabase.Builder builder = Room.databaseBuilder((Context) new WeakReference(this).get(), VaultDatabase.class, "new_media_vault.db");
            builder.createFromInputStream(new OpenStreamCallable(this, uri));
            builder.setJournalMode(RoomDatabase.JournalMode.TRUNCATE);
            builder.allowMainThreadQueries();
            VaultDatabase.vaultInstance = (VaultDatabase) builder.build();
        }

        vaultDatabase = VaultDatabase.vaultInstance;
        VaultCountTask task = new VaultCountTask(this);
        // VaultCountTask runs on an io thread and VaultCountCallback receives its result on the
        // main thread.
        Single.create(task).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new VaultCountCallback(this));
    }

    /**
     * Tab n from 1 to 4 loads item type n - 1, so selectTab(3) loads type 2, the audio list. Any
     * other tab only updates currentTab.
     */
    public final void selectTab(int newTab) {
        currentTab = newTab;
        if (newTab == 1) {
            loadItems(0);
        } else if (newTab == 2) {
            loadItems(1);
        } else if (newTab == 3) {
            loadItems(2);
        } else if (newTab == 4) {
            loadItems(3);
        }
    }

    /**
     * Unlike switchToTab, this keeps the current selection; MediaListLoader builds the list for i2
     * on an io thread and MediaListCallback gets it on the main thread.
     */
    public final void refreshTab(int currentTab2, int i2) {
        currentTab = currentTab2;
        MediaListLoader task = new MediaListLoader(this, i2);
        Single.create(task).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new MediaListCallback(this));
    }

    /**
     * lastTab is the item type passed to loadItems, not a tab number: onBackPressed calls
     * switchToTab(2, 1) to return to the videos tab and reload type 1.
     */
    public final void switchToTab(int newTab, int lastTab) {
        currentTab = newTab;
        if (selectedItems != null) {
            selectedItems.clear();
        }
        sizeView.setText("(0)");
        checkAllIcon.setSelected(false);
        loadItems(lastTab);
    }

    /**
     * Copies the open Room database file byte for byte into the vault file in 1024-byte chunks,
     * stopping when read returns -1; any failure surfaces as IOException to the caller.
     */
    public final void exportDatabase() throws IOException {
        OutputStream destFileOS = getApplicationContext().getContentResolver().openOutputStream(vaultRootFile.getUri());

        // Closing os flushes and closes destFileOS, also when opening or reading the source fails.
        try (BufferedOutputStream os = new BufferedOutputStream(destFileOS);
             BufferedInputStream origin = new BufferedInputStream(new FileInputStream(new File(vaultDatabase.getOpenHelper().getWritableDatabase().getPath())))) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = origin.read(buffer)) > 0) {
                destFileOS.write(buffer, 0, len);
            }
        }
    }


    /**
     * Copies a picked document into vaultFolder under a hidden name, then records a type 3 row
     * with the original display name and the new document's uri. The insert runs on the calling
     * thread, which the database builder allows.
     */
    public final void importFile(Uri uri) throws IOException {
        DocumentFile fileInfo = vaultFolder.createFile(mimeTypeFor(3), new StringBuilder(".aplockdocumentfile_").append(DocumentFile.fromSingleUri(NewVaultManagerActivity.this, uri).getName().replaceAll("\\.", "_")).toString());
        copyStream(uri, NewVaultManagerActivity.this.getApplicationContext().getContentResolver(), fileInfo);

        StatusRecord status = new StatusRecord();
        status.uri = fileInfo.getUri().toString();
        status.type = 3;
        status.name = DocumentFile.fromSingleUri(NewVaultManagerActivity.this, uri).getName();
        vaultDatabase.getVaultDao().insertItem(status);
        System.out.println(DocumentFile.fromSingleUri(NewVaultManagerActivity.this, uri).getUri().getPath());
    }


    //load vault items
    public final void loadItems(int tab) {
        // tab is an item type from 0 to 3 (photos, videos, audio, documents), not a currentTab
        // value. VaultItemCleaner builds the list on an io thread and the observer below applies
        // it on the main thread.
        VaultItemCleaner task = new VaultItemCleaner(this, tab);
        Single.create(task).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SingleObserver<List<StatusRecord>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable th) {
                // On error only the stack trace is printed, so the previous list and counts stay
                // on screen.
                th.printStackTrace();
            }

            @Override
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            public void onSuccess(List<StatusRecord> statusRecods) {
                List<StatusRecord> result = new ArrayList<StatusRecord>(statusRecods);
                updateLayoutManager(NewVaultManagerActivity.this);
                items = new ArrayList<>(result);
                // The adapter gets the same list object as items, not a copy.
                adapter.items = (NewVaultManagerActivity.this.items);
                adapter.notifyDataSetChanged();
                // updateViews shows emptyView on every tab from 1 to 4, so the next line must run
                // afterwards to hide it when the list has entries.
                NewVaultManagerActivity.this.updateViews();
                emptyView.setVisibility(NewVaultManagerActivity.this.items.isEmpty() ? View.VISIBLE : View.GONE);

                // Chooses by item type, not currentTab: loading type 0 with 5 records sets the
                // photos label to its string followed by " (5)".
                switch (tab) {
                    case 2:
                        audioCountView.setText(NewVaultManagerActivity.this.getString(R.string.applock_audio) + String.format(" (%d)", Integer.valueOf(items.size())));
                        break;
                    case 3:
                        filesCountView.setText(NewVaultManagerActivity.this.getString(R.string.applock_documents) + String.format(" (%d)", Integer.valueOf(items.size())));
                        break;
                    case 0:
                        photosCountView.setText(NewVaultManagerActivity.this.getString(R.string.applock_photos) + String.format(" (%d)", Integer.valueOf(items.size())));
                        break;
                    case 1:
                        videosCountView.setText(NewVaultManagerActivity.this.getString(R.string.applock_videos) + String.format(" (%d)", Integer.valueOf(items.size())));
                        break;
                }

            }
        });
    }


    /**
     * Requires vaultFolder to be set; it reuses an existing "new_media_vault.db" or creates an
     * empty one. If creation fails, vaultRootFile stays null and openVaultDatabase finishes the
     * activity.
     */
    public final void resolveVaultFile() {
        vaultRootFile = vaultFolder.findFile("new_media_vault.db");
        if (vaultRootFile == null) {
            vaultRootFile = vaultFolder.createFile("application/octet-stream", "new_media_vault.db");
        }
    }


    //copy input stream from uri and write to file info
    public final void copyStream(Uri uri, ContentResolver resolver, DocumentFile file) throws IOException {
        // The copy runs in 1024-byte chunks until read returns -1; a failure to open either stream
        // or to read or write throws IOException to the caller.
        OutputStream destFileOS = resolver.openOutputStream(file.getUri());
        // Closing os flushes and closes destFileOS, also when opening or reading the source fails.
        try (BufferedOutputStream os = new BufferedOutputStream(destFileOS);
             BufferedInputStream origin = new BufferedInputStream(resolver.openInputStream(uri))) {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = origin.read(buffer)) > 0) {
                destFileOS.write(buffer, 0, len);
            }
        }
    }

    /**
     * Sets visibility per tab. For tab 5 the button is visible with the lock icon, the list is
     * shown, the empty view and overview are hidden, check-all is shown, and the title reads
     * gallery.
     */
    public final void updateViews() {
        addFab.setVisibility(currentTab == 0 ? View.GONE : View.VISIBLE);

        addFab.setImageResource(1 <= currentTab && currentTab <= 4 ? R.drawable.ic_add_floating : R.drawable.ic_lock_floating);

        recyclerView.setVisibility(currentTab == 0 ? View.GONE : View.VISIBLE);

        emptyView.setVisibility(1 <= currentTab && currentTab <= 4 ? View.VISIBLE : View.GONE);

        managerLayout.setVisibility(currentTab == 0 ? View.VISIBLE : View.GONE);

        checkAllLayout.setVisibility(5 <= currentTab && currentTab <= 6 ? View.VISIBLE : View.GONE);

        // Tabs 5 and 6 share one title; any value outside 0 to 7 leaves the title unchanged.
        switch (currentTab) {
            case 0:
                titleView.setText(R.string.applock_media_vault);
                return;
            case 1:
                titleView.setText(R.string.applock_photos);
                return;
            case 2:
                titleView.setText(R.string.applock_videos);
                return;
            case 3:
                titleView.setText(R.string.applock_audio);
                return;
            case 4:
                titleView.setText(R.string.applock_documents);
                return;
            case 5:
                titleView.setText(R.string.media_folder_gallery);
                return;
            case 6:
                titleView.setText(R.string.media_folder_gallery);
                return;
            case 7:
                titleView.setText(R.string.file_loader_device_audio);
                return;
            default:
                return;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1368 the activity finishes when no uri came back or the grant cannot be
        // persisted, because the vault cannot be reached without it.
        if (requestCode == 1368) {
            Uri uri = data != null ? data.getData() : null;

            if (uri == null) {
                finish();
                return;
            }

            try {
                getApplicationContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (SecurityException e) {
                e.printStackTrace();
                finish();
                return;
            }

            DocumentFile root = DocumentFile.fromTreeUri(this, uri);
            vaultFolder = root.findFile(".applockmediavault");
            if (vaultFolder == null) {
                vaultFolder = root.createDirectory(".applockmediavault");
            }
            resolveVaultFile();

            openVaultDatabase();
        }

        // Tab 4 imports the picked documents, and tabs 5-7 run
        // NonMediaTask.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (currentTab == 4) {
                // SelectedFilesImporter receives the whole result intent; it runs on an io thread
                // and ImportCallback is notified on the main thread.
                Completable task = Completable.create(new SelectedFilesImporter(this, data));
                task.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ImportCallback(this));
            } else if (currentTab == 5 || currentTab == 6 || currentTab == 7) {
                // Nothing runs when vaultFolder is null. The findFile check keeps a single
                // ".nonmedia" file, created with an empty MIME type, before NonMediaTask starts.
                if (vaultFolder != null) {
                    if (vaultFolder.findFile(".nonmedia") == null) {
                        vaultFolder.createFile("", ".nonmedia");
                    }
                    Completable task2 = Completable.create(new NonMediaTask(this));
                    task2.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NonMediaCallback(this));
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Tabs 1 to 4 go back to the overview without reloading and with the selection cleared.
        if (1 <= currentTab && currentTab <= 4) {
            currentTab = 0;

            if (selectedItems != null) {
                selectedItems.clear();
            }

            sizeView.setText("(0)");
            checkAllIcon.setSelected(false);
            updateViews();
            return;
        }
        // The checks run one after another, but the new tab (1, 2 or 3) matches none of the later
        // ones, so one press moves one step: 5 to 1, 6 to 2, 7 to 3.
        if (currentTab == 5) {
            switchToTab(1, 0);
        }
        if (currentTab == 6) {
            switchToTab(2, 1);
        }
        if (currentTab == 7) {
            switchToTab(3, 2);
        }
        // Only the overview tab leaves the screen.
        if (currentTab == 0) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickCheckItem(int position, StatusRecord status) {
        // Toggles the record, redraws its row and adds or removes it by position, so selecting the
        // same row twice leaves it unselected.
        status.selected = !status.selected;
        adapter.notifyItemChanged(position);
        if (status.selected) {
            selectedItems.put(position, status);
        } else {
            selectedItems.remove(position);
        }
        updateSelectionUi();
    }


    @Override
    public void onClickItem(int position, StatusRecord status) {
        // Only tabs 5 to 7 treat a row tap as a toggle; on other tabs this method does nothing.
        if (5 <= currentTab && currentTab <= 7) {
            onClickCheckItem(position, status);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are looked up right after the layout is set, and adapter.listener is set before
        // the adapter is attached, so row callbacks reach this activity.
        setContentView(R.layout.activity_new_vault_manager);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.applock_media_vault);
        recyclerView = findViewById(R.id.rv_content);
        photosCountView = findViewById(R.id.tv_photos);
        videosCountView = findViewById(R.id.tv_videos);
        audioCountView = findViewById(R.id.tv_audio);
        filesCountView = findViewById(R.id.tv_files);
        recyclerView = findViewById(R.id.rv_content);
        addFab = findViewById(R.id.fab_add);
        emptyView = findViewById(R.id.view_empty);
        checkAllLayout = findViewById(R.id.rl_view_check_all);
        sizeView = findViewById(R.id.tv_size);
        checkAllIcon = findViewById(R.id.iv_check_all);
        managerLayout = findViewById(R.id.ll_mediavault_manager);

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.cl_group_photos).setOnClickListener(new VaultManagerClickListener(this));
        findViewById(R.id.cl_group_videos).setOnClickListener(new VaultClickListener(this));
        findViewById(R.id.cl_group_audios).setOnClickListener(new AudioGroupClickListener(this));
        findViewById(R.id.cl_group_files).setOnClickListener(new FilesGroupClickListener(this));
        addFab.setOnClickListener(new VaultFileActionListener(this));
        checkAllIcon.setOnClickListener(new CheckAllClickListener(this));
        adapter = new VaultAdapter(this);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        VaultInitializer task = VaultInitializer.INSTANCE;
        // VaultInitializer runs on an io thread and VaultPathCallback receives its result on the
        // main thread.
        Single.create(task).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new VaultPathCallback(this));
    }

    public final String mimeTypeFor(int type) {
        if (type == 0)
            return "image/*";
        if (type == 1)
            return "video/*";
        if (type != 2) {
            return "file/*";
        }
        return "audio/*";
    }


}
