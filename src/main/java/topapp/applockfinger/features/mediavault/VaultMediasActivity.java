/*
 * Shows the vaulted photos or videos in a four-column grid and lets the user view, add or move
 * items out. The intent extra picks the type, and onResume reloads the list from the database each
 * time and resets the screen to normal mode. A long press enters selection mode, where taps add
 * items to or remove them from selectedMedia and the add button shows the move-out dialog. Back
 * leaves selection mode before it leaves the screen. A result with request code 1111 runs
 * LoadMediaTask over the current and selected lists.
 */
package topapp.applockfinger.features.mediavault;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zzbfr;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import topapp.applockfinger.dialog.MediaVaultDialog;
import topapp.applockfinger.features.mediapicker.MediaFolderActivity;
import topapp.applockfinger.features.mediapicker.adapter.MediaSelectAdapter;
import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultDAO;
import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultDatabase;
import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultModel;

import unnamed.BaseActivity;
import unnamed.LoadMediaTask;
import unnamed.LoadingDialog;
import unnamed.MediaLoadCallback;
import unnamed.MoveOutCallback;

public class VaultMediasActivity extends BaseActivity implements View.OnClickListener, MediaSelectAdapter.OnClickMediaSelectedListener {

    public List<MediaVaultModel> mediaList = new ArrayList<>();
    public MediaSelectAdapter mediaAdapter;
    public LoadingDialog loadingDialog;

    public FloatingActionButton addButton;
    public List<MediaVaultModel> selectedMedia = new ArrayList<>();
    public String vaultType;
    public View emptyView;

    public MediaVaultDialog moveOutDialog;
    public MediaVaultDialog fallbackDialog;

    /**
     * True while the grid is in selection mode; it gates which click callbacks act and what the
     * add button does.
     */
    public boolean selectMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_data_vault);
        vaultType = getIntent().getStringExtra("k_from_activity_fake_screen");
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (getSupportActionBar() != null) {
            getSupportActionBar().AUx(R.drawable.ic_back_black_appstyle);
        }
        addButton = findViewById(R.id.fab_add);
        addButton.setOnClickListener(this);

        RecyclerView recyclerVault = findViewById(R.id.view_data_vault);
        emptyView = findViewById(R.id.view_empty);
        // Passing normal as true hides checkboxes, and vault mode false makes thumbnails load from
        // the hidden thumbnail files named after each item's vaultName.
        mediaAdapter = new MediaSelectAdapter(this, true, false);
        mediaAdapter.selectionListener = this;
        recyclerVault.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerVault.setAdapter(mediaAdapter);

        loadingDialog = new LoadingDialog(this);

        moveOutDialog = new MediaVaultDialog(this, new MoveOutCallback(this));
        moveOutDialog.title = getString(R.string.applock_move_out);
        moveOutDialog.description = getString(R.string.apploc_move_out_title);
        moveOutDialog.replaceText = getString(R.string.text_ok);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The task runs whenever the result is OK, with or without data, and a returned Uri is
        // first handed to zzbfr.Lpt2. The casts need both lists to be ArrayList instances.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri rootUri = data.getData();
                zzbfr.Lpt2(this, rootUri);
            }
            new LoadMediaTask(this, loadingDialog, (ArrayList<MediaVaultModel>) mediaList, (ArrayList<MediaVaultModel>) selectedMedia, new MediaLoadCallback(this)).execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        selectMode = false;
        MediaVaultDAO mediaDao = MediaVaultDatabase.getInstance(this).getDao();
        // Any value other than k_videos_vault, including a missing extra, falls back to photos,
        // type 0.
        if (vaultType != null && vaultType.equals("k_videos_vault")) {
            tvTitle.setText(getString(R.string.applock_videos));
            mediaList = mediaDao.getItemsByType(1);
        } else {
            tvTitle.setText(getString(R.string.applock_photos));
            mediaList = mediaDao.getItemsByType(0);
        }
        mediaAdapter.normalMode = true;
        mediaAdapter.setMediaList(mediaList);
        // setMediaList ignores null, so with a null result the grid keeps its previous items while
        // the empty view is shown.
        if (mediaList == null || mediaList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab_add) {
            // In selection mode the button opens the move-out dialog; otherwise it opens the
            // folder picker for the same vault type.
            if (selectMode) {
                if (moveOutDialog != null) {
                    moveOutDialog.showDialog();
                }
            } else {
                Intent intent = new Intent(this, MediaFolderActivity.class);
                intent.putExtra("k_from_activity_fake_screen", vaultType);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (selectMode) {
            selectMode = false;
            if (mediaAdapter != null) {
                mediaAdapter.normalMode = true;
                mediaAdapter.notifyDataSetChanged();
            }
            addButton.setImageResource(R.drawable.ic_add_floating);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onToolBarClick() {
        onBackPressed();
    }

    @Override
    public void onClickMediaChooseSelected(int position, boolean newSelect) {
        if (selectMode) return;
        try {
            Intent intent = new Intent(this, ViewMediaActivity.class);
            // The list is copied into an ArrayList so it can travel as a Serializable extra
            // alongside the tapped position.
            ArrayList<MediaVaultModel> array = new ArrayList<>(mediaList);
            intent.putExtra("extra_position_selected", position);
            intent.putExtra("extra_arr_pics", array);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickMediaVaultSelected(int position, boolean selected) {
        if (!selectMode) return;
        if (selectedMedia != null && mediaList != null) {
            // List.remove drops the first entry equal to that model; adding the same item twice
            // would keep a second copy.
            if (selected) {
                selectedMedia.add(mediaList.get(position));
            } else {
                selectedMedia.remove(mediaList.get(position));
            }
        }
    }

    @Override
    public void onLongClickMediaVault(int position, boolean selected) {
        // The selected argument is not used; a long press starts a fresh selection holding only
        // the pressed item.
        selectMode = true;
        MediaVaultModel model = mediaList.get(position);
        model.selected = true;
        if (mediaAdapter != null) {
            mediaAdapter.normalMode = false;
            // The rebinding happens on a later layout pass, so the checkboxes show the flags as
            // left at the end of this method.
            mediaAdapter.notifyDataSetChanged();
        }
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        // Clears the flags of the previous selection; if the pressed item was among them this
        // resets it, which is why it is marked again below.
        for (MediaVaultModel vaultModel : selectedMedia) {
            vaultModel.selected = false;
        }
        selectedMedia.clear();
        selectedMedia.add(model);
        model.selected = true;
        addButton.setImageResource(R.drawable.ic_unlock_floating);
    }
}
