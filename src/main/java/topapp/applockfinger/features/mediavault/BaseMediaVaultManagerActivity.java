/*
 * Home screen of the media vault that shows how many items of each kind are stored and opens the
 * matching vault screen on tap. onCreate lays out the views, then initData reads the four counts
 * from the vault database, where types 0 to 3 are photos, videos, audio and files. onResume
 * repeats that read except right after the zzbfr.coM7 call returned true. A hint dialog opens
 * automatically on the first visit and again from the menu. Subclasses supply initAd, which runs
 * at the end of initView once the ad container has been looked up.
 */
package topapp.applockfinger.features.mediavault;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzbfr;

import topapp.applockfinger.AppLockManager;
import topapp.applockfinger.features.mediavault.database.migrate.room.MediaVaultDatabase;
import topapp.applockfinger.features.mediavault.filevault.FileVaultActivity;
import topapp.applockfinger.pref.PrefsUtils;

import unnamed.BaseActivity;
import unnamed.HintDialog;

public abstract class BaseMediaVaultManagerActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvPhotosNumber;
    private TextView tvVideosNumber;
    private TextView tvAudiosNumber;
    private TextView tvFilesNumber;

    /**
     * Set from the zzbfr.coM7 result in onCreate; when true, the next onResume skips its count
     * refresh once and clears the flag.
     */
    private boolean isMigrateData;

    private HintDialog dialog;

    private FrameLayout flNativeAd;

    public abstract void initAd();

    @Override
    public void initView() {
        super.initView();
        if (getSupportActionBar() != null) {
            getSupportActionBar().AUx(R.drawable.ic_back_black_appstyle);
        }
        tvTitle.setText(getString(R.string.applock_media_vault));
        tvPhotosNumber = findViewById(R.id.tv_photos_number);
        tvVideosNumber = findViewById(R.id.tv_videos_number);
        tvAudiosNumber = findViewById(R.id.tv_audio_number);
        tvFilesNumber = findViewById(R.id.tv_files_number);
        findViewById(R.id.cl_group_photos).setOnClickListener(this);
        findViewById(R.id.cl_group_videos).setOnClickListener(this);
        findViewById(R.id.cl_group_audios).setOnClickListener(this);
        findViewById(R.id.cl_group_files).setOnClickListener(this);
        // The ad container is found before initAd runs so an implementation can reach it through
        // getFlNativeAd.
        flNativeAd = findViewById(R.id.view_container_ad);
        initAd();
    }

    public FrameLayout getFlNativeAd() {
        return flNativeAd;
    }

    private void initData() {
        MediaVaultDatabase mediaVaultDatabase = MediaVaultDatabase.getInstance(this);
        try {
            // All four counts are read before any label changes, so a failure in any query leaves
            // every label as it was.
            int numberPhotos = mediaVaultDatabase.getDao().countItems(0);
            int numberVideos = mediaVaultDatabase.getDao().countItems(1);
            int numberAudios = mediaVaultDatabase.getDao().countItems(2);
            int numberFiles = mediaVaultDatabase.getDao().countItems(3);
            tvPhotosNumber.setText(String.valueOf(numberPhotos));
            tvVideosNumber.setText(String.valueOf(numberVideos));
            tvAudiosNumber.setText(String.valueOf(numberAudios));
            tvFilesNumber.setText(String.valueOf(numberFiles));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void backHome() {
        finish();
        // Back, from the system or from the toolbar, leaves this screen through here so the event
        // is logged.
        AppLockManager.instance(this).logEventFirebase("log_click_back_media_vault");
    }

    @Override
    public void onBackPressed() {
        backHome();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Photos and videos open the shared media grid, told which type by a string extra; audio
        // and files open the file vault, told by a boolean flag.
        if (v.getId() == R.id.cl_group_photos)
            intent = new Intent(this, VaultMediasActivity.class).putExtra("k_from_activity_fake_screen", "k_photos_vault");
        else if (v.getId() == R.id.cl_group_videos)
            intent = new Intent(this, VaultMediasActivity.class).putExtra("k_from_activity_fake_screen", "k_videos_vault");
        else if (v.getId() == R.id.cl_group_audios)
            intent = new Intent(this, FileVaultActivity.class).putExtra("k_is_audio_vault", true);
        else if (v.getId() == R.id.cl_group_files)
            intent = new Intent(this, FileVaultActivity.class).putExtra("k_is_audio_vault", false);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_vault);
        initView();
        // initData is passed along as a callback; the returned flag decides whether the first
        // onResume reloads the counts.
        isMigrateData = zzbfr.coM7(this, this::initData);
        dialog = new HintDialog(this);
        // The preference is set right after showing, so the hint appears automatically only on the
        // first visit.
        if (!PrefsUtils.getInstance(this).isShowFirstHintMediaVault()) {
            dialog.showDialog();
            PrefsUtils.getInstance(this).setShowFirstHintMediaVault();
        }
    }

    @Override
    public void onToolBarClick() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isMigrateData) {
            isMigrateData = false;
            return;
        }
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hint_media_vault, menu);
        menu.findItem(R.id.action_save);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action_save item re-opens the hint dialog and reports the selection as not consumed.
        if (id == R.id.action_save) {
            if (dialog != null) {
                dialog.showDialog();
            }
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
