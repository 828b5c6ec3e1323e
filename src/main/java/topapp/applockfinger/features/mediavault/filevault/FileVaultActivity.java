/*
 * Lists the vault's hidden audio or document entries and lets the user open, play, inspect, unlock
 * or delete them, or add new ones through another screen. initView reads the "k_is_audio_vault"
 * extra to load media type 2 or 3 from the Room DAO, makes this activity the adapter's listener,
 * and builds three confirmation dialogs whose listeners receive this activity. Audio entries play
 * in an in-page player driven by playingPosition, resumePending and mediaPlayer. Selection mode
 * starts on a long press, ends on back, and gathers selectedItems for a bulk move-out. Results
 * from the hide screen reload the list, while requests 1111 and 2222 run LoadMediaTask on the
 * selection or on targetModel.
 */
package topapp.applockfinger.features.mediavault.filevault;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zzbfr;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import topapp.applockfinger.dialog.MediaVaultDialog;
import topapp.applockfinger.features.mediavault.adapter.FileVaultAdapter;
import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultDAO;
import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultDatabase;
import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultModel;

import unnamed.AudioPlayer;
import unnamed.BaseActivity;
import unnamed.CloseSearchClickListener;
import unnamed.DeleteDialogListener;
import unnamed.FileInfoDialog;
import unnamed.FileVaultPlaybackListener;
import unnamed.LoadMediaTask;
import unnamed.LoadingDialog;
import unnamed.PlaybackListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.SelectedItemsTaskCallback;
import unnamed.SpaceItemDecoration;
import unnamed.StringAppender;
import unnamed.TargetItemTaskCallback;
import unnamed.TimeFormatter;
import unnamed.UnlockItemDialogListener;
import unnamed.UnlockSelectedDialogListener;

public class FileVaultActivity extends BaseActivity implements FileVaultAdapter.OnClickFileListener, View.OnClickListener, FileVaultAdapter.MusicPopupMenuListener, View.OnTouchListener {

    /**
     * Passed as the Toast duration in onClick, where 0 is the value of Toast.LENGTH_SHORT.
     */
    public static final int DEFAULT_ZERO = 0;

    public int position;
    /**
     * Set once in initView from the intent extra. When false, the player views and mediaPlayer
     * stay null, so every method that touches them either checks for null first or runs only on
     * audio paths.
     */
    public boolean isAudioVault;
    /**
     * Read and cleared only in the play/pause branch of onClick. When it is true and a track index
     * is set, the press restarts that track through playAudio instead of toggling the player.
     */
    public boolean resumePending = false;

    public FileVaultAdapter adapter;
    public MediaVaultDialog deleteDialog;
    public LoadingDialog loadingDialog;
    public MediaVaultDialog moveSecretDialog;
    public MediaVaultDialog moveOutDialog;
    public MediaVaultDialog optionsDialog;
    /**
     * Kept in step with adapter.selectionMode by onLongClickItem and onBackPressed. While it is
     * true, the floating button starts a bulk move-out instead of opening the hide screen.
     */
    public boolean selectionMode = false;

    public MediaVaultModel targetModel;
    /**
     * Holds the entries picked in selection mode, each with its selected flag set to true.
     * Clearing the list also clears those flags, so the model objects shared with items never stay
     * marked.
     */
    public ArrayList<MediaVaultModel> selectedItems;
    /**
     * Loaded from the DAO by media type. It is also the list that the player's next and back
     * buttons step through by index.
     */
    public List<MediaVaultModel> items;
    public View emptyView;

    /**
     * Root folder taken from zzbfr.com4() at construction. Stored copies live in its
     * ".applockerfiles" or ".applockeraudios" subfolder, each named vaultName plus ".IAL".
     */
    public final String vaultDirectory;
    /**
     * Index into items of the current track, with -1 meaning no track. Only some callers reset it
     * to -1 after stopping playback.
     */
    public int playingPosition = -1;


    public View playerView;
    public AudioPlayer mediaPlayer;

    public CircularProgressBar progressBar;
    public ImageView backButton;
    public ImageView playPauseButton;
    public ImageView nextButton;

    public TextView nameText;
    public TextView timeText;
    public TextView durationText;

    public EditText searchEdit;
    public ImageView closeSearchButton;
    public View searchViewContainer;

    public FloatingActionButton addButton;

    public FileVaultActivity() {
        selectedItems = new ArrayList<>();
        vaultDirectory = zzbfr.com4();
    }

    public final void openFile(MediaVaultModel item) {
        String path = item.path;
        File mediaDirectory = new File(new File(vaultDirectory), ".applockerfiles");

        // Builds the stored copy's path from the documents folder, the separator, vaultName and
        // the ".IAL" suffix. For example, vaultName "abc" gives
        // <vaultDirectory>/.applockerfiles/abc.IAL.
        String pathRequestFile = StringAppender.append(new StringBuilder().append(mediaDirectory).append(File.separator),
                item.vaultName, ".IAL");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(new File(pathRequestFile));
        // The type comes from the model's fileType rather than from the ".IAL" name, so receiving
        // apps can recognise the content.
        intent.setDataAndType(uri, item.fileType);
        // NEW_TASK lets the chosen viewer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "Open File"));
    }

    /**
     * Shows the empty placeholder and hides the search bar when items is null or empty, and does
     * the reverse otherwise. Any exception is only printed, leaving both views as they were.
     */
    public final void updateEmptyState() {
        try {
            if (items == null || items.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                searchViewContainer.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                searchViewContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playAudio(int position, MediaVaultModel item) {
        // Without an AudioPlayer, which is the case in document mode or after onBackPressed and
        // onDestroy, nothing happens.
        if (mediaPlayer == null) {
            return;
        }

        try {
            String mediaPath = new File(new File(vaultDirectory), ".applockeraudios")
                    + File.separator + item.vaultName + ".IAL";
            File mediaFile = new File(mediaPath);

            // The index is recorded before loading so that the next and back buttons step from
            // this track even if loading fails later.
            playingPosition = position;
            playerView.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);

            playPauseButton.setImageResource(R.drawable.ic_media_pause_dark);

            nameText.setText(item.name);

            // Stays 0 if the duration metadata cannot be read or parsed, so the label then shows a
            // zero duration.
            int durationMillis = 0;
            Uri uri = Uri.fromFile(mediaFile);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this, Uri.parse(uri.toString()));
                durationMillis = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // The retriever is released in finally, so it is freed whether or not reading
                    // the metadata succeeded.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            durationText.setText("/" + TimeFormatter.formatDuration(durationMillis));

            // The single AudioPlayer is reused: releasing it first drops the previous track before
            // the new file is loaded and started.
            mediaPlayer.release();
            mediaPlayer.loadMedia(Uri.fromFile(mediaFile));
            mediaPlayer.play();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopAudio(int position) {
        // The icon goes back to "play" even when no track is set.
        playPauseButton.setImageResource(R.drawable.ic_media_play_dark);

        // A negative index means no track, so the player is left alone. The caller, not this
        // method, resets playingPosition.
        if (position < 0) return;

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    /**
     * The order of steps matters: the search container must be found before updateEmptyState,
     * which sets its visibility. The adapter also gets this activity as its click and menu
     * listener before any rows are shown.
     */
    @Override
    public void initView() {
        super.initView();
        if (getSupportActionBar() != null) {
            getSupportActionBar().AUx(R.drawable.ic_back_black_appstyle);
        }

        isAudioVault = getIntent().getBooleanExtra("k_is_audio_vault", false);

        RecyclerView recyclerView = findViewById(R.id.rv_data);
        recyclerView.setOnTouchListener(this);

        emptyView = findViewById(R.id.view_empty);
        addButton = findViewById(R.id.fab_add);
        addButton.setOnClickListener(this);

        closeSearchButton = findViewById(R.id.ic_close_search);

        adapter = new FileVaultAdapter(this, false, false);
        adapter.clickListener = this;
        adapter.menuListener = this;

        LinearLayoutManager layoutManager = new LinearLayoutManager(1, false);
        layoutManager.LPt4(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // Spacing taken from the dp90 dimension is added through SpaceItemDecoration.
        int spaceHeight = (int) getResources().getDimension(R.dimen.dp90);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spaceHeight));
        recyclerView.setAdapter(adapter);

        loadingDialog = new LoadingDialog(this);

        // moveOutDialog and optionsDialog share the same texts but have different listeners: the
        // first acts on the whole selection from the floating button, the second on the single row
        // whose position is set in onButtonUnlockClicked.
        moveOutDialog = new MediaVaultDialog(this, new UnlockSelectedDialogListener(this));
        moveOutDialog.title = getString(R.string.applock_move_out);
        moveOutDialog.description = getString(R.string.apploc_move_out_title);
        moveOutDialog.textButton = getString(R.string.text_ok);

        deleteDialog = new MediaVaultDialog(this, new DeleteDialogListener(this));
        deleteDialog.title = getString(R.string.applock_delete);
        deleteDialog.description = getString(R.string.applock_delete_title);
        deleteDialog.textButton = getString(R.string.applock_delete);

        optionsDialog = new MediaVaultDialog(this, new UnlockItemDialogListener(this));
        optionsDialog.title = getString(R.string.applock_move_out);
        optionsDialog.description = getString(R.string.apploc_move_out_title);
        optionsDialog.textButton = getString(R.string.text_ok);

        MediaVaultDAO dao = MediaVaultDatabase.getInstance(this).getDao();

        // Media type 2 is the audio vault and type 3 the document vault. The same numbers are used
        // again in onActivityResult.
        if (isAudioVault) {
            tvTitle.setText(getString(R.string.applock_audio));
            items = dao.getItemsByType(2);

            playerView = findViewById(R.id.rl_view_play_media);
            progressBar = findViewById(R.id.pg_play_audio);
            backButton = findViewById(R.id.iv_back);
            backButton.setOnClickListener(this);
            playPauseButton = findViewById(R.id.iv_play_pause);
            playPauseButton.setOnClickListener(this);
            nextButton = findViewById(R.id.iv_next);
            nextButton.setOnClickListener(this);
            nameText = findViewById(R.id.tv_name);
            timeText = findViewById(R.id.tv_time);
            durationText = findViewById(R.id.tv_duration);

            // The listener wraps this activity so that playback events can reach it.
            mediaPlayer = new AudioPlayer(this);
            mediaPlayer.listener = new FileVaultPlaybackListener(this);
        } else {
            tvTitle.setText(getString(R.string.applock_documents));
            items = dao.getItemsByType(3);
        }

        adapter.setItems(items);

        searchEdit = findViewById(R.id.edt_search);
        SearchTextWatcher textWatcher = new SearchTextWatcher(this);
        searchEdit.setOnEditorActionListener(SearchEditorActionListener.INSTANCE);
        searchEdit.addTextChangedListener(textWatcher);

        closeSearchButton.setOnClickListener(new CloseSearchClickListener(this));

        searchViewContainer = findViewById(R.id.search_view_container);

        updateEmptyState();
    }

    /**
     * Request 1 matches the hide screen started from onClick. The list is reloaded only when that
     * screen reports more than zero files in "k_number_file_vault".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        MediaVaultDAO dao;
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null) {
            int number = intent.getIntExtra("k_number_file_vault", 0);
            if (number > 0) {
                dao = MediaVaultDatabase.getInstance(this).getDao();

                if (isAudioVault) {
                    items = dao.getItemsByType(2);

                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    // In audio mode the old player is released and replaced by a new one with a
                    // fresh listener.
                    mediaPlayer = new AudioPlayer(this);
                    mediaPlayer.listener = new FileVaultPlaybackListener(this);
                } else {
                    items = dao.getItemsByType(3);
                }

                if (adapter != null) {
                    if (searchEdit != null) {
                        // The search box is emptied before the new list goes to the adapter and
                        // updateEmptyState runs.
                        searchEdit.setText("");
                    }
                    adapter.setItems(items);
                    updateEmptyState();
                }
            }
        }

        // A returned URI is passed to zzbfr.Lpt2 only when data came back, but the task runs on
        // any RESULT_OK. Request 1111 works on selectedItems, and request 2222 works on
        // targetModel and needs it to be non-null.
        if (requestCode == 1111 && resultCode == RESULT_OK) {

            if (intent != null) {
                Uri uri = intent.getData();
                zzbfr.Lpt2(this, uri);
            }

            LoadMediaTask loadMediaTask = new LoadMediaTask(this, loadingDialog, (ArrayList<MediaVaultModel>) items, this.selectedItems, new SelectedItemsTaskCallback(this));
            Void[] args = new Void[0];
            // execute gets an empty Void array because the task takes its inputs through the
            // constructor.
            loadMediaTask.execute(args);
        }

        if ((requestCode == 2222) && targetModel != null && resultCode == RESULT_OK) {

            if (intent != null) {
                Uri uri = intent.getData();
                zzbfr.Lpt2(this, uri);
            }

            LoadMediaTask loadMediaTask = new LoadMediaTask(this, loadingDialog, (ArrayList<MediaVaultModel>) items, targetModel, new TargetItemTaskCallback(this));
            Void[] args = new Void[0];
            loadMediaTask.execute(args);
        }
    }

    /**
     * Back works in two stages. The first press leaves selection mode, clears the selection and
     * restores the add icon; the next press releases the player and finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (selectionMode) {
            selectionMode = false;
            if (adapter != null) {
                adapter.selectionMode = false;
                adapter.Code_4.V();
            }

            addButton.setImageResource(R.drawable.ic_add_floating);

            if (selectedItems == null) {
                return;
            }

            // The flags are cleared before the list is emptied, so rows that are still shown lose
            // their selected mark.
            Iterator<MediaVaultModel> it = selectedItems.iterator();
            while (it.hasNext()) {
                MediaVaultModel file = it.next();
                file.selected = false;
            }
            selectedItems.clear();
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onButtonDeleteClicked(MediaVaultModel item, int position) {
        // Playback is stopped, and the index reset, only if a track is actually playing. The
        // player panel is hidden in every case before the dialog opens.
        if (playingPosition != -1 && mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopAudio(playingPosition);
            playingPosition = -1;
        }

        if (playerView != null) {
            playerView.setVisibility(View.GONE);
        }

        if (deleteDialog != null) {
            // Tells the delete dialog's listener which row to act on.
            deleteDialog.position = position;
            deleteDialog.showDialog();
        }
    }

    @Override
    public void onButtonInfoClicked(MediaVaultModel item, int position) {
        String type;

        String path = item.path;
        // Audio entries (type 2) are measured in the audio folder, and all other types in the
        // documents folder.
        if (item.mediaType == 2) {
            type = StringAppender.append(new StringBuilder().append(new File(new File(vaultDirectory), ".applockeraudios")).append(File.separator),
                    item.vaultName, ".IAL");
        } else {
            type = StringAppender.append(new StringBuilder().append(new File(new File(vaultDirectory), ".applockerfiles")).append(File.separator),
                    item.vaultName, ".IAL");
        }
        FileInfoDialog infoDialog = new FileInfoDialog(this);
        infoDialog.name = item.name;
        // The stored date is in seconds and is converted to milliseconds, then formatted in the
        // default time zone. For example, 86400 becomes 86,400,000 ms, which is 02/01/1970 in UTC.
        infoDialog.date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(TimeUnit.SECONDS.toMillis(item.date)));
        // The size is taken from the stored vault copy, while the path shown is the model's path
        // field.
        infoDialog.size = zzbfr.cOm3(new File(type));
        infoDialog.path = path;
        infoDialog.showDialog();
    }

    @Override
    public void onButtonOpenClicked(MediaVaultModel item, int position) {
        // In audio mode any current track is stopped before the chosen one starts. Other modes
        // hand the file to an external viewer.
        if (isAudioVault) {
            if (playingPosition != -1) {
                stopAudio(playingPosition);
            }
            playAudio(position, item);
        } else {
            openFile(item);
        }
    }

    @Override
    public void onButtonUnlockClicked(MediaVaultModel item, int position) {
        if (playingPosition != -1 && mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopAudio(playingPosition);
            playingPosition = -1;
        }

        if (playerView != null) {
            playerView.setVisibility(View.GONE);
        }
        if (optionsDialog != null) {
            // Tells the unlock dialog's listener which row to act on.
            optionsDialog.position = position;
            optionsDialog.showDialog();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // In selection mode the button opens the bulk move-out only when something is selected,
        // and shows a toast otherwise. Outside selection mode it opens the hide screen with
        // request code 1, which onActivityResult handles.
        if (id == R.id.fab_add) {
            if (selectionMode) {
                if (selectedItems != null && !selectedItems.isEmpty()) {
                    if (moveOutDialog != null) {
                        moveOutDialog.showDialog();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.file_not_choose), DEFAULT_ZERO).show();
                }
            } else {
                Intent intent = new Intent(this, FileHideActivity.class);
                intent.putExtra("k_is_audio_vault", isAudioVault);

                startActivityForResult(intent, 1);
            }
        } else if (id == R.id.iv_back) {
            stopAudio(playingPosition);

            // Steps back and wraps to the end: with 3 items, index 0 becomes 2.
            playingPosition--;
            if (playingPosition < 0) playingPosition = items.size() - 1;

            playAudio(playingPosition, items.get(playingPosition));
        } else if (id == R.id.iv_play_pause) {
            if (resumePending && playingPosition != -1) {
                playAudio(playingPosition, items.get(playingPosition));
                resumePending = false;
                return;
            }

            if (mediaPlayer == null) return;

            // Pausing calls the inner player's pause directly. The icon is then set from the
            // player's real state after the toggle.
            if (mediaPlayer.isPlaying()) {
                AudioPlayer player = mediaPlayer;
                if (player.isPlaying()) {
                    player.mediaPlayer.pause();
                    PlaybackListener listener = player.listener;
                }
            } else {
                mediaPlayer.play();
            }
            playPauseButton.setImageResource(mediaPlayer.isPlaying() ? R.drawable.ic_media_pause_dark : R.drawable.ic_media_play_dark);
        } else if (id == R.id.iv_next) {
            stopAudio(playingPosition);

            // Steps forward and wraps to the start: with 3 items, index 2 becomes 0.
            playingPosition++;
            if (playingPosition >= items.size()) playingPosition = 0;

            playAudio(playingPosition, items.get(playingPosition));
        }
    }

    @Override
    public void onClickItem(MediaVaultModel item, int position, boolean selected) {
        try {
            // In selection mode a tap only toggles the item's membership in selectedItems. In
            // audio mode it switches tracks, and in document mode it opens the file at that list
            // index.
            if (selectionMode) {
                item.selected = selected;
                if (selected) {
                    selectedItems.add(item);
                } else {
                    selectedItems.remove(item);
                }
            } else if (isAudioVault) {
                stopAudio(playingPosition);
                playAudio(position, item);
            } else {
                openFile(items.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full-screen window setup runs before super.onCreate. initView runs last because it needs
        // the views from setContentView.
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault_files);

        // Replaces the VM policy with an empty one so file:// URIs can be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onLongClickItem(MediaVaultModel item, int position, boolean isRandom) {
        if (playingPosition != -1 && mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopAudio(playingPosition);
            playingPosition = -1;
        }

        if (playerView != null) {
            playerView.setVisibility(View.GONE);
        }

        selectionMode = true;

        if (adapter != null) {
            adapter.selectionMode = true;
            adapter.Code_4.V();
        }

        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }

        Iterator<MediaVaultModel> it = selectedItems.iterator();
        while (it.hasNext()) {
            MediaVaultModel file = it.next();
            file.selected = false;
        }
        selectedItems.clear();
        item.selected = true;
        selectedItems.add(item);

        addButton.setImageResource(R.drawable.ic_unlock_floating);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (playingPosition != -1 && mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopAudio(playingPosition);
            playingPosition = -1;
        }

        if (playerView != null) {
            playerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onToolBarClick() {
        if (adapter != null) {
            // Detaching the click listener before the base handling means later item taps no
            // longer reach this activity.
            adapter.clickListener = null;
        }
        super.onToolBarClick();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        zzbfr.CoM4(this);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Same call for touches that reach the activity itself. Returning false leaves the event
        // unhandled.
        zzbfr.CoM4(this);
        return false;
    }
}
