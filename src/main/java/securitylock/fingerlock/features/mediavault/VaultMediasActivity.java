/*
 * Shows the vault's stored photos or videos in a three-column grid and lets the user select some
 * of them to move out. onCreate sets up the grid and the floating button, and onResume reloads the
 * list from the Room DAO by media type each time the screen returns. onResume also refreshes the
 * counter and premium views and leaves selection mode. A long press enters selection mode, after
 * which taps add or remove items in mListDataSelected, and the floating button (now an unlock
 * icon) confirms and starts UnhideMediaTask. When a selected file lies under the external storage
 * root without persisted folder access, the folder picker runs first with request code 1111, and
 * onActivityResult starts the task once access comes back.
 */
package securitylock.fingerlock.features.mediavault;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.dialog.CustomizeDialog;
import securitylock.fingerlock.dialog.MediaVaultDialog;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultDAO;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultDatabase;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediapicker.MediaFolderActivity;
import securitylock.fingerlock.features.mediapicker.adapter.MediaSelectAdapter;
import securitylock.fingerlock.pref.Prefs;

import unnamed.MoveOutDoneCallback;
import unnamed.AppUtils;
import unnamed.UnhideMediaTask;
import unnamed.Preconditions2;
import unnamed.BaseActivity2;
import unnamed.PercentProgressDialog;
import unnamed.PremiumManager;

public class VaultMediasActivity extends BaseActivity2 implements View.OnClickListener, MediaSelectAdapter.OnClickMediaSelectedListener {
    public MediaSelectAdapter dataVaultAdapter;
    public FloatingActionButton fabView;
    /**
     * Items of the shown media type, replaced by a fresh DAO query on every onResume; grid
     * positions index into this list.
     */
    public List<MediaVaultModel> mListData = new ArrayList<>();
    /**
     * Items picked in selection mode, kept apart from mListData and passed with it to
     * UnhideMediaTask.
     */
    public List<MediaVaultModel> mListDataSelected = new ArrayList<>();
    public PercentProgressDialog progressDialog;
    public String fromScreen;
    public View emptyView;
    /**
     * True between a long press and either Back or the next onResume; it decides whether taps
     * select items or open the viewer, and what the floating button does.
     */
    public boolean isSelectMode = false;
    public MediaVaultDialog alertDialog;

    @Override
    public int layout() {
        return R.layout.activity_list_data_vault;
    }

    @Override
    public void onToolBarClick() {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri treeUri = data.getData();
                AppUtils.takePersistableUri(VaultMediasActivity.this, treeUri);
            }

            // The casts hold only while both lists are ArrayList instances, as the field
            // initialisers and the DAO result here assume.
            UnhideMediaTask unhideMediaTask = new UnhideMediaTask(this, progressDialog, (ArrayList<MediaVaultModel>) mListData, (ArrayList<MediaVaultModel>) mListDataSelected, new MoveOutDoneCallback(this));
            unhideMediaTask.execute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Decides whether this screen lists videos ("k_videos_vault") or photos (any other value,
        // including null), and is forwarded unchanged to MediaFolderActivity.
        fromScreen = intent.getStringExtra("k_from_activity_fk_screen");
        fabView = findViewById(R.id.fab_add);
        fabView.setOnClickListener(this);
        RecyclerView rvView = findViewById(R.id.view_data_vault);
        emptyView = findViewById(R.id.view_empty);
        dataVaultAdapter = new MediaSelectAdapter(this, true, false);
        dataVaultAdapter.onClickMediaSelectedListener = this;
        rvView.setLayoutManager(new GridLayoutManager(this, 3));
        rvView.setAdapter(dataVaultAdapter);
        progressDialog = new PercentProgressDialog(this);
    }

    @Override
    public void onBackPressed() {
        if (isSelectMode) {
            isSelectMode = false;
            if (dataVaultAdapter != null) {
                dataVaultAdapter.hideSelect = true;
                dataVaultAdapter.notifyDataSetChanged();
            }
            fabView.setImageResource(R.drawable.ic_add_floating);
            updatePremiumVisibility();
        } else {
            super.onBackPressed();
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

    public AppCompatTextView button_upgrade;
    public View view_premium_button;
    public View bottomView;
    public AppCompatTextView countdown_file;
    public AppCompatTextView title_countdown_file;

    @Override
    public void onResume() {
        super.onResume();
        view_premium_button = findViewById(R.id.fl_premium);
        bottomView = findViewById(R.id.view_bottom);
        button_upgrade = findViewById(R.id.btnUpgrade);
        countdown_file = findViewById(R.id.tvCountDownFiles);
        title_countdown_file = findViewById(R.id.tvTitleCountDown);

        view_premium_button.setOnClickListener(this);
        button_upgrade.setOnClickListener(this);
        countdown_file.setSelected(true);
        // The running file counter is shown only to non-premium users.
        countdown_file.setVisibility(PremiumManager.instance.isPremium() ? View.GONE : View.VISIBLE);
        isSelectMode = false;
        fabView.setImageResource(R.drawable.ic_add_floating);
        MediaVaultDAO mediaVaultDAO = MediaVaultDatabase.getInstance(this).getMediaVaultDao();
        if (fromScreen != null && fromScreen.equals("k_videos_vault")) {
            tvTitle.setText(getString(R.string.applock_videos));
            // Type 1 is the video query and type 0 the photo query, matching the fromScreen
            // choice.
            mListData = mediaVaultDAO.getItemsByType(1);
            countdown_file.setText(getString(R.string.count_down_file, getString(R.string.videos_vault), mListData.size()));
            title_countdown_file.setText(getString(R.string.title_count_down_file, getString(R.string.videos_vault)));
        } else {
            tvTitle.setText(getString(R.string.applock_photos));
            mListData = mediaVaultDAO.getItemsByType(0);
            countdown_file.setText(getString(R.string.count_down_file, getString(R.string.photos_vault), mListData.size()));
            title_countdown_file.setText(getString(R.string.title_count_down_file, getString(R.string.photos_vault)));
        }

        dataVaultAdapter.hideSelect = true;
        // hideSelect is set first so the freshly loaded grid binds without checkboxes.
        dataVaultAdapter.setMediaList(mListData);
        updatePremiumVisibility();

        if (mListData != null && !mListData.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            // Rewrites the counter with 0 for the empty case. For example, a null fromScreen picks
            // the photos label, the same choice as the else branch above.
            countdown_file.setText(getString(R.string.count_down_file, getString("k_videos_vault".equals(fromScreen) ? R.string.videos_vault : R.string.photos_vault), 0));
            updatePremiumVisibility();
        }
    }

    /**
     * Premium users get the add button forced visible and the upgrade banner hidden; for other
     * users only the banner is shown, and the button keeps whatever visibility it had.
     */
    public final void updatePremiumVisibility() {
        if (PremiumManager.instance.isPremium()) {
            view_premium_button.setVisibility(View.GONE);
            fabView.setVisibility(View.VISIBLE);
        } else {
            view_premium_button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickMediaVaultSelected(int pos, boolean isSelected) {
        // Selection callbacks are ignored outside selection mode, so stray checkbox events never
        // change mListDataSelected.
        if (!isSelectMode) {
            return;
        }
        if (mListDataSelected != null && mListData != null) {
            if (isSelected) {
                mListDataSelected.add(mListData.get(pos));
            } else {
                mListDataSelected.remove(mListData.get(pos));
            }
        }
    }

    @Override
    public void onClickMediaChooseSelected(int pos, boolean isSelected) {
        // Only outside selection mode does a tap open the viewer.
        if (isSelectMode) {
            return;
        }
        try {
            Intent intent = new Intent(VaultMediasActivity.this, ActivityViewMedia.class);
            // putExtra cannot take the List type, so an ArrayList copy of the current items is
            // passed along with the tapped position.
            ArrayList<MediaVaultModel> result = new ArrayList<>(mListData);
            intent.putExtra("extra_position_selected", pos);
            intent.putExtra("extra_arr_pics", result);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onLongClickMediaVault(int postion, boolean isLongPress) {
        isSelectMode = true;
        MediaVaultModel vaultModel = mListData.get(postion);
        vaultModel.selected = true;
        if (dataVaultAdapter != null) {
            dataVaultAdapter.hideSelect = false;
            dataVaultAdapter.notifyDataSetChanged();
        }
        if (mListDataSelected == null) {
            mListDataSelected = new ArrayList<>();
        }
        for (MediaVaultModel item : mListDataSelected) {
            item.selected = false;
        }
        mListDataSelected.clear();
        mListDataSelected.add(vaultModel);
        vaultModel.selected = true;

        // The unlock icon marks that the floating button now moves selected items out instead of
        // adding new ones.
        fabView.setImageResource(R.drawable.ic_unlock_floating);
        updatePremiumVisibility();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fab_add) {
            if (isSelectMode) {
                // With nothing selected, the button does nothing in selection mode.
                if (mListDataSelected.isEmpty()) {
                    return;
                }

                CustomizeDialog permissionDialog = new CustomizeDialog(this);
                permissionDialog.setNegativeButtonRes(R.string.applock_move_out);
                permissionDialog.setMessageRes(R.string.apploc_move_out_title);
                permissionDialog.setPositiveButtonRes(R.string.accept_btn);
                permissionDialog.setTitleRes(R.string.cancel);

                permissionDialog.listener = new CustomizeDialog.OnclickPermssionListener() {
                    @Override
                    public void onAccept() {
                        if (mListDataSelected == null) {
                            return;
                        }
                        // Folder access is needed when a selected file lies under this storage root and none is persisted yet
                        boolean shouldAskAccess = false;
                        String extStPath = AppUtils.getExternalStorageRoot(VaultMediasActivity.this, false);
                        if (!TextUtils.isEmpty(extStPath)) {
                            for (MediaVaultModel vaultModel : mListDataSelected) {
                                if (!TextUtils.isEmpty(vaultModel.path)) {
                                    if (vaultModel.path.contains(extStPath)) {
                                        shouldAskAccess = true;
                                        break;
                                    }
                                }
                            }
                            if (shouldAskAccess) {
                                // Access is requested only when no persisted grant exists for that
                                // root; an existing grant lets the task start at once.
                                shouldAskAccess = AppUtils.getPersistedFolderAccess(VaultMediasActivity.this, extStPath) == null;
                            }
                        }
                        if (shouldAskAccess) {
                            alertDialog = new MediaVaultDialog(VaultMediasActivity.this, new MediaVaultDialog.OnClickItemDialogListener() {
                                @Override
                                public void onClickCancel() {
                                    alertDialog.dismissDialog();
                                }

                                @Override
                                public void onClickOk(int type) {
                                    // The picker result arrives in onActivityResult under the same
                                    // code 1111, which then starts the move-out task.
                                    AppUtils.requestFolderAccess(VaultMediasActivity.this, 1111);
                                }
                            });
                            alertDialog.titleText = getString(R.string.grant_permission);
                            alertDialog.descriptionText = getString(R.string.file_access_card_info);
                            alertDialog.replaceText = getString(R.string.allow);
                            alertDialog.showDialog();
                            // The task is not started here; it waits for the folder-access result.
                            return;
                        }
                        UnhideMediaTask unhideMediaTask = new UnhideMediaTask(VaultMediasActivity.this, progressDialog, (ArrayList<MediaVaultModel>) mListData, (ArrayList<MediaVaultModel>) mListDataSelected, new MoveOutDoneCallback(VaultMediasActivity.this));
                        unhideMediaTask.execute();
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                permissionDialog.showDialog();
            } else {
                if (mListData == null || mListData.isEmpty()) {
                    // Saves how many items the vault already holds (0 when the list is null or
                    // empty) before opening the picker.
                    Prefs.getInstance(VaultMediasActivity.this).setFileLimited(0);
                } else {
                    Prefs.getInstance(VaultMediasActivity.this).setFileLimited(mListData.size());
                }
                Intent intent = new Intent(this, MediaFolderActivity.class);
                // Passes the same screen key on, so the picker works with the same media kind as
                // this screen.
                intent.putExtra("k_from_activity_fk_screen", fromScreen);
                startActivity(intent);
            }
        } else if (id == R.id.fl_premium) {
            Preconditions2.showPremiumScreen(this);
        } else if (id == R.id.btnUpgrade) {
            Preconditions2.showPremiumScreen(this);
        }
    }

}
