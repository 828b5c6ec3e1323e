/*
 * Shows the device's media folders in a two-column grid and passes the picked folder on to
 * SelectMediaActivity. onCreate builds the grid, then starts a video or photo folder load task on
 * the thread pool, chosen by the source-screen extra. The task reports back through completed,
 * which fills mediaList, hides the spinner and shows the empty image when no folders came back.
 * onClick reuses the same source-screen string and forwards it unchanged.
 */
package topapp.applockfinger.features.mediapicker;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import topapp.applockfinger.features.mediapicker.adapter.AlbumViewMediaAdapter;
import topapp.applockfinger.features.mediapicker.task.OnLoadComplete;
import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultModel;

import unnamed.BaseActivity;
import unnamed.PhotoFolderLoadTask;
import unnamed.VideoFolderLoadTask;

public class MediaFolderActivity extends BaseActivity implements AlbumViewMediaAdapter.OnClickItemListener, OnLoadComplete {

    /**
     * Backs the grid: completed replaces its contents, and onClick indexes it by the adapter
     * position.
     */
    public ArrayList<MediaVaultModel> mediaList = new ArrayList<>();
    public RecyclerView folderRecyclerView;
    public AlbumViewMediaAdapter folderAdapter;
    public ProgressBar loadingBar;
    public ImageView emptyView;
    /**
     * Extra naming the screen that opened this picker. It is null when the intent lacks it, and
     * then onClick closes the activity instead of opening the folder.
     */
    public String sourceScreen;

    @Override
    public void initView() {
        super.initView();
        if (getSupportActionBar() != null) {
            getSupportActionBar().AUx(R.drawable.ic_back_black_appstyle);
        }
        tvTitle.setText(getString(R.string.media_folder_gallery));
        if (getIntent() != null) {
            sourceScreen = getIntent().getStringExtra("k_from_activity_fake_screen");
        }
        folderRecyclerView = (RecyclerView) findViewById(R.id.rv_media_folder);
        loadingBar = (ProgressBar) findViewById(R.id.pg_loader);
        emptyView = (ImageView) findViewById(R.id.iv_empty);
        // The spinner stays up until completed receives a non-null result.
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_folder_picker);
        initView();
        folderAdapter = new AlbumViewMediaAdapter(this, mediaList, this);
        folderRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        folderRecyclerView.setAdapter(folderAdapter);
        mediaList.clear();
        // Only the exact key "k_videos_vault" loads video folders; null or any other value falls
        // back to photo folders.
        if (sourceScreen != null && sourceScreen.equals("k_videos_vault")) {
            // The activity is passed twice, once as the context and once as the OnLoadComplete
            // whose completed method receives the folder list.
            new VideoFolderLoadTask(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            new PhotoFolderLoadTask(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }

    }

    @Override
    public void onClick(int position) {
        if (sourceScreen == null || TextUtils.isEmpty(sourceScreen)) {
            finish();
            return;
        }

        MediaVaultModel mediaVaultModel = mediaList.get(position);
        if (mediaVaultModel != null) {
            Intent intent = new Intent(this, SelectMediaActivity.class);
            // SelectMediaActivity reads this with Bundle.getLong and skips loading only when the
            // value equals -1.
            intent.putExtra("extra_id_album", mediaVaultModel.albumId);
            intent.putExtra("k_from_activity_fake_screen", sourceScreen);
            startActivity(intent);
        }
    }

    @Override
    public void completed(Object result) {
        // A null result returns before the spinner is hidden, so the loader keeps showing and the
        // empty image is left as it was.
        if (result == null) {
            return;
        }
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        // Clearing before addAll makes each delivery replace the list rather than append to it, so
        // a repeated load does not duplicate folders. A result of any type other than ArrayList
        // fails at the cast below.
        mediaList.clear();
        mediaList.addAll((ArrayList<MediaVaultModel>) result);
        if (folderAdapter != null) {
            folderAdapter.Code_4.V();
        }
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            // The empty image shows only when the loaded list has no folders, for example when the
            // task delivers an empty ArrayList.
            emptyView.setVisibility(mediaList == null || mediaList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
