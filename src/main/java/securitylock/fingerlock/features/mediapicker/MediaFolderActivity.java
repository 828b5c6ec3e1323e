/*
 * Shows the device's media albums in a two-column grid and lets the user open one. onCreate reads
 * the "k_from_activity_fk_screen" extra and binds the adapter to the shared mediaList. It then
 * starts VideoAlbumLoader when that extra is "k_videos_vault", or MediaAlbumLoader otherwise. The
 * loader reports back through completed, which refills the list in place. Tapping an album
 * forwards its albumId and the same screen key to SelectMediaActivity.
 */
package securitylock.fingerlock.features.mediapicker;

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

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediapicker.adapter.AlbumViewMediaAdapter;
import securitylock.fingerlock.features.mediapicker.task.OnLoadComplete;

import unnamed.BaseActivity2;
import unnamed.MediaAlbumLoader;
import unnamed.VideoAlbumLoader;

public class MediaFolderActivity extends BaseActivity2 implements AlbumViewMediaAdapter.OnClickItemListener, OnLoadComplete {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public AlbumViewMediaAdapter adapter;
    public ArrayList<MediaVaultModel> mediaList = new ArrayList<>();
    public ImageView emptyView;
    public String fromScreen;

    @Override
    public void completed(final Object result) {
        if (result == null) return;
        if (mediaList == null) mediaList = new ArrayList<>();
        mediaList.clear();
        mediaList.addAll((ArrayList<MediaVaultModel>) result);
        if (adapter != null) adapter.notifyDataSetChanged();
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (emptyView != null) {
            emptyView.setVisibility(mediaList == null || mediaList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int layout() {
        return R.layout.activity_media_folder_picker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getString(R.string.media_folder_gallery));
        if (getIntent() != null) fromScreen = getIntent().getStringExtra("k_from_activity_fk_screen");
        recyclerView = findViewById(R.id.rv_media_folder);
        progressBar = findViewById(R.id.pg_loader);
        emptyView = findViewById(R.id.iv_empty);
        progressBar.setVisibility(View.VISIBLE);
        // The adapter receives this exact mediaList instance, which is why completed must clear
        // and refill the list rather than assign a new one.
        adapter = new AlbumViewMediaAdapter(this, mediaList, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        mediaList.clear();
        if (fromScreen != null && fromScreen.equals("k_videos_vault")) {
            final VideoAlbumLoader videoAlbumLoader = new VideoAlbumLoader(this, this);
            videoAlbumLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            return;
        }
        final MediaAlbumLoader mediaAlbumLoader = new MediaAlbumLoader(this, this);
        mediaAlbumLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(int pos) {
        // Without a screen key there is nowhere to forward the album to, so the picker just
        // closes.
        if (fromScreen == null || TextUtils.isEmpty(fromScreen)) {
            finish();
            return;
        }
        final MediaVaultModel model = mediaList.get(pos);
        if (model == null) return;
        final Intent intent = new Intent(this, SelectMediaActivity.class);
        intent.putExtra("extra_id_album", model.albumId);
        intent.putExtra("k_from_activity_fk_screen", fromScreen);
        startActivity(intent);
    }
}
