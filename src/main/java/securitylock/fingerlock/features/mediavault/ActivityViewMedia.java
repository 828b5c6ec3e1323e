/*
 * Pages full-screen through vault media passed in the intent, with buttons to delete, move out, or
 * show info for the item at `position`. Delete and move-out each start a background task for the
 * current model, then remove that model from the list and reload the pager right away, without
 * waiting for the task. When move-out needs folder access, the activity requests it with code 1111
 * and finishes the unhide in onActivityResult. Jzvd playback is released before any button action
 * and on pause.
 */
package securitylock.fingerlock.features.mediavault;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import securitylock.fingerlock.dialog.CustomizeDialog;
import securitylock.fingerlock.dialog.MediaVaultDialog;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.DeleteMediaTask;
import unnamed.DeleteMediasListener;
import unnamed.MediaInfoDialog;
import unnamed.MediaPageChangeCallback;
import unnamed.MediaPagerAdapter;
import unnamed.MediaUnhideCallback;
import unnamed.PercentProgressDialog;
import unnamed.UnhideMediaTask;

public class ActivityViewMedia extends BaseActivity2 implements View.OnClickListener {
    /**
     * Index into mediaList of the item every button handler acts on, taken first from the launch
     * extras.
     */
    public int position;
    public PercentProgressDialog loadingDialog;

    public MediaVaultDialog vaultDialog;
    public MediaPagerAdapter pagerAdapter;
    public ArrayList<MediaVaultModel> mediaList;
    /**
     * The vault root is read once. The info dialog joins it with a per-type folder to find the
     * stored copy.
     */
    public final String storageDir = AppUtils.getDefaultVaultDir();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without extras, mediaList stays null and position stays 0.
        if (intent.getExtras() != null) {
            // The list comes from the intent as a Serializable and is cast unchecked to
            // ArrayList<MediaVaultModel>.
            mediaList = (ArrayList<MediaVaultModel>) intent.getExtras().getSerializable("extra_arr_pics");
            position = intent.getExtras().getInt("extra_position_selected");
        }

        if (tvTitle != null) {
            tvTitle.setText(mediaList.get(position).name);
        }

        findViewById(R.id.fl_delete).setOnClickListener(this);
        findViewById(R.id.fl_unlock).setOnClickListener(this);
        findViewById(R.id.fl_info).setOnClickListener(this);

        ViewPager2 vp2Media = findViewById(R.id.vp_hide_pics);
        pagerAdapter = new MediaPagerAdapter(this);
        // Items are set before the adapter is attached so the first layout already has the full
        // list.
        pagerAdapter.setItems(mediaList);
        vp2Media.setAdapter(pagerAdapter);
        MediaPageChangeCallback pageChangeCallback = new MediaPageChangeCallback(this);
        vp2Media.registerOnPageChangeCallback(pageChangeCallback);
        // Scrolls the pager to the item the caller selected, with a smooth scroll.
        vp2Media.setCurrentItem(position, true);

        // One progress dialog is shared by every delete and unhide task this screen starts.
        loadingDialog = new PercentProgressDialog(this);
    }

    @Override
    public int layout() {
        return R.layout.activity_showpics_view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed and cleared so nothing keeps showing the dialog after the activity is gone.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (pagerAdapter != null && mediaList != null && mediaList.size() > 0) {
                MediaVaultModel mediaModel = mediaList.get(position);
                // Video is released only when the current item is a video (mediaType 1) and the
                // adapter has a player view.
                if (mediaModel != null && mediaModel.mediaType == 1 && pagerAdapter.videoView != null) {
                    Jzvd.releaseAllVideos();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the code passed to requestFolderAccess in the move-out flow, so this resumes
        // that unhide after access is granted.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            if (data != null) {
                // The returned URI goes to AppUtils.takePersistableUri; a null result intent skips
                // that, but the unhide still continues.
                AppUtils.takePersistableUri(this, data.getData());
            }

            // continue operation
            MediaVaultModel mediaModel = mediaList.get(position);
            // Unhides the item at the current position, as the interrupted move-out would have
            // done.
            MediaUnhideCallback callback = new MediaUnhideCallback(this);
            new UnhideMediaTask(this, loadingDialog, mediaList, mediaModel, callback).execute();

            // The model is removed and the pager reloaded right after execute, not when the task
            // finishes.
            mediaList.remove(mediaModel);
            pagerAdapter.setItems(mediaList);
        }
    }

    @Override
    public void onClick(View v) {
        if (mediaList == null) return;
        // Read before the branch on the view id; both the video release and the info branch use
        // this model.
        MediaVaultModel mediaModel = mediaList.get(position);
        if (pagerAdapter != null && mediaModel.mediaType == 1 && pagerAdapter.videoView != null) {
            Jzvd.releaseAllVideos();
        }
        int idClick = v.getId();
        if (idClick == R.id.fl_delete) {
            CustomizeDialog dialog = new CustomizeDialog(this);
            dialog.setNegativeButtonRes(R.string.applock_delete);
            dialog.setMessageRes(R.string.applock_delete_title);
            dialog.setPositiveButtonRes(R.string.applock_delete);
            dialog.setTitleRes(R.string.cancel);
            dialog.listener = new CustomizeDialog.OnclickPermssionListener() {
                @Override
                public void onAccept() {
                    // Read again at accept time because the dialog is answered later, after the
                    // user may have paged elsewhere.
                    MediaVaultModel mediaModel = mediaList.get(position);
                    DeleteMediasListener listener = new DeleteMediasListener(ActivityViewMedia.this);
                    new DeleteMediaTask(ActivityViewMedia.this, loadingDialog, mediaList, mediaModel, listener).execute();

                    // The list passed to the task is the same one being edited here.
                    mediaList.remove(mediaModel);
                    pagerAdapter.setItems(mediaList);
                }

                @Override
                public void onCancel() {
                }
            };
            dialog.showDialog();
        } else if (idClick == R.id.fl_unlock) {
            CustomizeDialog dialog = new CustomizeDialog(this);
            dialog.setNegativeButtonRes(R.string.applock_move_out);
            dialog.setMessageRes(R.string.apploc_move_out_title);
            dialog.setPositiveButtonRes(R.string.accept_btn);
            dialog.setTitleRes(R.string.cancel);
            dialog.listener = new CustomizeDialog.OnclickPermssionListener() {
                @Override
                public void onAccept() {
                    MediaVaultModel mediaModel = mediaList.get(position);
                    if (mediaModel == null) return;
                    String externalRoot = AppUtils.getExternalStorageRoot(ActivityViewMedia.this, false);
                    // True only when both strings are non-empty, the path lies under the external
                    // root, and no persisted access exists. Example: path "/storage/X/a.jpg" with
                    // root "/storage/X" and no persisted grant gives true, so the grant dialog
                    // opens.
                    boolean hasNoPermission = !TextUtils.isEmpty(externalRoot)
                            && !TextUtils.isEmpty(mediaModel.path)
                            && mediaModel.path.contains(externalRoot)
                            && AppUtils.getPersistedFolderAccess(ActivityViewMedia.this, externalRoot) == null;

                    if (hasNoPermission) {
                        MediaVaultDialog.OnClickItemDialogListener listener = new MediaVaultDialog.OnClickItemDialogListener() {
                            @Override
                            public void onClickCancel() {
                                vaultDialog.dismissDialog();
                            }

                            @Override
                            public void onClickOk(int indexSelected) {
                                // The result arrives in onActivityResult under code 1111.
                                AppUtils.requestFolderAccess(ActivityViewMedia.this, 1111);
                            }
                        };
                        vaultDialog = new MediaVaultDialog(ActivityViewMedia.this, listener);
                        vaultDialog.titleText = getString(R.string.grant_permission);
                        vaultDialog.descriptionText = getString(R.string.file_access_card_info);
                        vaultDialog.replaceText = getString(R.string.allow);
                        vaultDialog.showDialog();
                        // Returns without unhiding or removing anything; the item stays until
                        // access is granted.
                        return;
                    }

                    MediaUnhideCallback callback = new MediaUnhideCallback(ActivityViewMedia.this);
                    new UnhideMediaTask(ActivityViewMedia.this, loadingDialog, mediaList, mediaModel, callback).execute();

                    mediaList.remove(mediaModel);
                    pagerAdapter.setItems(mediaList);

                }

                @Override
                public void onCancel() {
                }
            };
            dialog.showDialog();
        } else if (idClick == R.id.fl_info) {
            // The dialog shows the model's original path, but the size comes from the vault copy
            // built below.
            String filePath = mediaModel.path;
            String vaultFilePath;
            // mediaType 1 means the video folder; every other value uses the pictures folder.
            if (mediaModel.mediaType == 1) {
                vaultFilePath = new File(new File(storageDir), ".applockervideo") + File.separator
                        + mediaModel.vaultName + ".IAL";
            } else {
                vaultFilePath = new File(new File(storageDir), ".applockerpics") + File.separator
                        + mediaModel.vaultName + ".IAL";
            }
            MediaInfoDialog dialog = new MediaInfoDialog(this);
            dialog.fileName = mediaModel.name;
            // The stored date is in seconds, so it is converted to milliseconds first (86400
            // becomes 86,400,000 ms). It is then formatted in the default locale and time zone.
            dialog.fileDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date(TimeUnit.SECONDS.toMillis(mediaModel.date)));
            dialog.fileSize = AppUtils.formatFileSize(new File(vaultFilePath));
            dialog.filePath = filePath;
            dialog.showDialog();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Only for a video item with a player view does Jzvd get first chance at the back
            // press.
            if (pagerAdapter != null && mediaList.get(position).mediaType == 1 && pagerAdapter.videoView != null) {
                boolean stopPlayer = Jzvd.backPress();
                // True means the player handled the press, so the activity stays open.
                if (stopPlayer) return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when the check above throws, so Back still closes the screen.
        super.onBackPressed();
    }
}
