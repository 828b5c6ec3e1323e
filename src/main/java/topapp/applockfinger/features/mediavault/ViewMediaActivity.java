/*
 * Shows the vault media items passed in through the launching Intent in a full-screen pager, with
 * buttons to delete the current item, move it out, or show its details. onCreate reads the list
 * and the start index from the Intent extras, then calls initView, which builds the pager,
 * registers a page-change callback and prepares the dialogs. selectedPosition is the shared index
 * that onClick, onBackPressed, onPause and onActivityResult all use to read mediaList. For type 1
 * items, playback is paused before any button action and on pause, and a back press is first
 * offered to MediaPlayback.
 */
package topapp.applockfinger.features.mediavault;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.zzbfr;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import topapp.applockfinger.dialog.MediaVaultDialog;
import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultModel;

import unnamed.BaseActivity;
import unnamed.LoadMediaCallback;
import unnamed.LoadMediaTask;
import unnamed.LoadingDialog;
import unnamed.MediaInfoDialog;
import unnamed.MediaPagerAdapter;
import unnamed.MediaPlayback;
import unnamed.MoveOutConfirmListener;
import unnamed.PageChangeCallback;
import unnamed.DeleteConfirmListener;

public class ViewMediaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set once per instance; onClick uses it as the parent of the per-type hidden folders whose
     * file size the info dialog shows.
     */
    public final String vaultDirectory = zzbfr.com4();
    public MediaPagerAdapter pagerAdapter;
    /**
     * Filled from the "extra_arr_pics" extra; the same list object is given to the pager adapter
     * and to LoadMediaTask, and is shortened in onActivityResult.
     */
    public ArrayList<MediaVaultModel> mediaList;
    /**
     * Stays 0 when the Intent carries no extras.
     */
    public int selectedPosition;
    public MediaVaultDialog deleteDialog;
    public MediaVaultDialog confirmDialog;
    public MediaVaultDialog moveOutDialog;
    public LoadingDialog loadingDialog;

    @Override
    public void initView() {
        super.initView();
        if (getSupportActionBar() != null)
            getSupportActionBar().AUx(R.drawable.ic_back_white_appstyle);

        // tvTitle is inherited from BaseActivity; the title shows the name of the item at the
        // start index.
        if (tvTitle != null) {
            tvTitle.setText(mediaList.get(selectedPosition).name);
        }

        findViewById(R.id.fl_delete).setOnClickListener(this);
        findViewById(R.id.fl_unlock).setOnClickListener(this);
        findViewById(R.id.fl_info).setOnClickListener(this);

        // The adapter is attached before setCurrentItem, because ViewPager2 ignores a page change
        // while it has no adapter items.
        ViewPager2 viewPager = (ViewPager2) findViewById(R.id.vp_hide_pics);
        pagerAdapter = new MediaPagerAdapter(this);
        pagerAdapter.setItems(mediaList);
        viewPager.setAdapter(pagerAdapter);
        PageChangeCallback pageChangeCallback = new PageChangeCallback(this);
        // The callback is built with this activity and registered before the start page is set.
        viewPager.B.Code.add(pageChangeCallback);
        viewPager.setCurrentItem(selectedPosition);

        loadingDialog = new LoadingDialog(this);
        // Both confirmation dialogs are built once and reused; onClick sets their position just
        // before each showing.
        deleteDialog = new MediaVaultDialog(this, new DeleteConfirmListener(this));
        deleteDialog.headerText = getString(R.string.applock_delete);
        deleteDialog.contentText = getString(R.string.applock_delete_title);
        deleteDialog.buttonText = getString(R.string.applock_delete);

        moveOutDialog = new MediaVaultDialog(this, new MoveOutConfirmListener(this));
        moveOutDialog.headerText = getString(R.string.applock_move_out);
        moveOutDialog.contentText = getString(R.string.apploc_move_out_title);
        moveOutDialog.buttonText = getString(R.string.text_ok);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1111 with RESULT_OK is handled; the returned data URI, if there is
        // one, goes to zzbfr.Lpt2 first.
        if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            if (data != null) zzbfr.Lpt2(ViewMediaActivity.this, data.getData());
            // The model is captured before it is removed, so the task still receives the item
            // after it leaves the list.
            MediaVaultModel vaultModel = mediaList.get(selectedPosition);
            LoadMediaTask loadMediaTask = new LoadMediaTask(this, loadingDialog, mediaList, vaultModel, new LoadMediaCallback(this));
            loadMediaTask.execute();
            // The item is removed by object, not by index, and the adapter is given the shortened
            // list.
            mediaList.remove(vaultModel);
            pagerAdapter.setItems(mediaList);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The outer try also covers a failed list read; any failure falls through to the
            // default back handling.
            if (pagerAdapter != null && mediaList.get(selectedPosition).mediaType == 1) {
                boolean handled;
                try {
                    if (pagerAdapter.videoPlayer != null) {
                        // For type 1 items with a player, MediaPlayback.backPress decides; true
                        // consumes the press, while false or an exception lets the activity's
                        // default back run.
                        handled = MediaPlayback.backPress();
                    } else {
                        handled = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handled = false;
                }
                if (handled)
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (mediaList == null) return;
        MediaVaultModel vaultModel = mediaList.get(selectedPosition);
        // Type 1 playback is paused before any of the three dialogs opens.
        if (pagerAdapter != null && vaultModel.mediaType == 1) {
            try {
                if (pagerAdapter.videoPlayer != null)
                    MediaPlayback.pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int id = v.getId();

        if (id == R.id.fl_delete) {
            if (deleteDialog != null) {
                // The dialog records the index current at click time.
                deleteDialog.position = selectedPosition;
                deleteDialog.showDialog();
            }

        } else if (id == R.id.fl_unlock) {
            if (moveOutDialog != null) {
                moveOutDialog.position = selectedPosition;
                moveOutDialog.showDialog();
            }

        } else if (id == R.id.fl_info) {
            String pathSrc = vaultModel.path;
            String pathDest;
            // Type 1 items are measured in ".applockervideo" and all others in ".applockerpics",
            // each as vaultName plus ".IAL"; so the size is that of the vault copy, while the path
            // line shows the original path.
            if (vaultModel.mediaType == 1) {
                pathDest = new File(new File(vaultDirectory), ".applockervideo") + File.separator + vaultModel.vaultName + ".IAL";
            } else
                pathDest = new File(new File(vaultDirectory), ".applockerpics") + File.separator + vaultModel.vaultName + ".IAL";
            MediaInfoDialog infoDialog = new MediaInfoDialog(this);
            infoDialog.nameText = vaultModel.name;
            // The stored date is in seconds and is converted to milliseconds; for example 86400
            // becomes 86,400,000 ms, which formats as 02/01/1970 in a UTC time zone.
            infoDialog.dateText = new SimpleDateFormat("dd/MM/yyyy").format(new Date(TimeUnit.SECONDS.toMillis(vaultModel.date)));
            infoDialog.sizeText = zzbfr.cOm3(new File(pathDest));
            infoDialog.pathText = pathSrc;
            infoDialog.showDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpics_view);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // Unchecked cast of the serializable extra to the list type.
            mediaList = (ArrayList<MediaVaultModel>) intent.getExtras().getSerializable("extra_arr_pics");
            selectedPosition = intent.getExtras().getInt("extra_position_selected");
        }
        // initView relies on mediaList and selectedPosition already being set here.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed and cleared so it does not outlive the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The size check avoids indexing an empty list, for example after onActivityResult
            // removed the last item.
            if (pagerAdapter != null && mediaList != null && mediaList.size() > 0) {
                MediaVaultModel vaultModel = mediaList.get(selectedPosition);
                if (vaultModel != null && vaultModel.mediaType == 1) {
                    try {
                        if (pagerAdapter.videoPlayer != null)
                            MediaPlayback.pausePlayback();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
