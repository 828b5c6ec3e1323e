/*
 * Base screen of the media vault. It shows counts for photos, videos, audios and files, opens the
 * matching list screen on tap, and shows a hint dialog on first visit. Subclasses supply only
 * initAd, which initView calls after nativeAd is looked up, so getFlNativeAd already returns the
 * container. onCreate builds the views and then runs AppUtils.migrateLegacyDatabase with initData
 * as its callback. onResume reloads the counts every time and shows the storage-permission dialog
 * while permission is missing. A Prefs flag keeps the hint from showing automatically again; after
 * that, it opens only from the menu.
 */
package securitylock.fingerlock.features.mediavault;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultDatabase;
import securitylock.fingerlock.features.mediavault.filevault.FileVaultActivity;
import securitylock.fingerlock.pref.Prefs;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.MediaVaultHintDialog;
import unnamed.Preconditions2;
import unnamed.PremiumManager;
import unnamed.StoragePermissions;

public abstract class BaseMediaVaultManagerActivity extends BaseActivity2 implements View.OnClickListener {
    private TextView tvPhotosNumber;
    private TextView tvVideosNumber;
    private TextView tvFilesNumber;
    private TextView tvAudiosNumber;

    private View viewPremium;
    private AppCompatTextView tvCountDownFiles;
    private RelativeLayout nativeAd;
    /**
     * Created in onCreate and replaced after a granted permission; the menu action reuses
     * whichever instance is current.
     */
    private MediaVaultHintDialog dialog;

    @Override
    public int layout() {
        return R.layout.activity_media_vault;
    }

    /**
     * Counts items for mediaType 0–3 (photo, video, audio, file), writes them to the labels, and
     * stores the total in Prefs. For example, 3+1+0+2 gives 6. Any exception is logged and leaves
     * the labels as they were.
     */
    @SuppressLint("DefaultLocale")
    private void initData() {
        try {
            MediaVaultDatabase dataManager = MediaVaultDatabase.getInstance(this);

            int itemPhoto = dataManager.getMediaVaultDao().countItems(0);
            int itemVideo = dataManager.getMediaVaultDao().countItems(1);
            int itemAudio = dataManager.getMediaVaultDao().countItems(2);
            int itemFile = dataManager.getMediaVaultDao().countItems(3);
            tvPhotosNumber.setText(String.valueOf(itemPhoto));
            tvVideosNumber.setText(String.valueOf(itemVideo));
            tvAudiosNumber.setText(String.valueOf(itemAudio));
            tvFilesNumber.setText(String.valueOf(itemFile));

            int count = itemPhoto + itemVideo + itemAudio + itemFile;
            Prefs.getInstance(this).setNumberFileMediaVault(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initView() {
        // tvTitle belongs to the base activity and must already exist when initView runs.
        tvTitle.setText(getString(R.string.applock_media_vault));
        tvPhotosNumber = findViewById(R.id.tv_photos_number);
        tvVideosNumber = findViewById(R.id.tv_videos_number);
        tvAudiosNumber = findViewById(R.id.tv_audio_number);
        tvFilesNumber = findViewById(R.id.tv_files_number);
        viewPremium = findViewById(R.id.view_upgrade);
        tvCountDownFiles = findViewById(R.id.tvCountDownFiles);

        findViewById(R.id.cl_group_photos).setOnClickListener(this);
        findViewById(R.id.cl_group_videos).setOnClickListener(this);
        findViewById(R.id.cl_group_audios).setOnClickListener(this);
        findViewById(R.id.cl_group_files).setOnClickListener(this);
        // nativeAd must be assigned before initAd, because subclasses reach it through
        // getFlNativeAd.
        nativeAd = findViewById(R.id.view_container_ad);
        initAd();
        findViewById(R.id.fl_premium).setOnClickListener(this);
        // The upgrade banner is hidden for premium users; onResume applies this again in case the
        // status changed.
        viewPremium.setVisibility(PremiumManager.instance.isPremium() ? View.GONE : View.VISIBLE);
        tvCountDownFiles.setText(R.string.limited_10_files);

        // Selecting the TextView is what lets it scroll if its layout uses marquee ellipsizing.
        tvCountDownFiles.setSelected(true);
    }

    public abstract void initAd();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Counts are loaded only after the migration callback runs. onResume also calls initData,
        // so counts can load twice at startup.
        AppUtils.migrateLegacyDatabase(this, this::initData);
        dialog = new MediaVaultHintDialog(this);
        // The Prefs flag is set right after the first display, so later launches skip the
        // automatic hint.
        if (!Prefs.getInstance(this).isShowFirstHintMediaVault()) {
            dialog.show();
            Prefs.getInstance(this).setShowFirstHintMediaVault();
        }

    }

    public RelativeLayout getFlNativeAd() {
        return nativeAd;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each of the four group ids assigns an intent, and the premium button returns before
        // startActivity.
        Intent intent = null;
        int vId = v.getId();
        if (vId == R.id.cl_group_photos) {
            // Photos and videos share VaultMediasActivity; the string extra chooses which vault it
            // shows.
            intent = new Intent(this, VaultMediasActivity.class).putExtra("k_from_activity_fk_screen", "k_photos_vault");
        } else if (vId == R.id.cl_group_videos) {
            intent = new Intent(this, VaultMediasActivity.class).putExtra("k_from_activity_fk_screen", "k_videos_vault");
        } else if (vId == R.id.cl_group_audios) {
            // Audios and files share FileVaultActivity; the boolean extra separates them.
            intent = new Intent(this, FileVaultActivity.class).putExtra("k_is_audio_vault", true);
        } else if (vId == R.id.cl_group_files) {
            intent = new Intent(this, FileVaultActivity.class).putExtra("k_is_audio_vault", false);
        } else if (vId == R.id.fl_premium) {
            Preconditions2.showPremiumScreen(this);
            return;
        }

        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted request with code 100 reaches the hint. A denial shows the permission
        // dialog, and an empty result, or a grant with another code, finishes the activity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 100) {
            dialog = new MediaVaultHintDialog(this);
            if (!Prefs.getInstance(this).isShowFirstHintMediaVault()) {
                dialog.show();
                Prefs.getInstance(this).setShowFirstHintMediaVault();
            }
        } else {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                boolean permanenDenied = StoragePermissions.isPermanentlyDenied(this);
                // Stored in the static flag so that onResume shows the same kind of dialog next
                // time.
                StoragePermissions.permanentlyDenied = permanenDenied;
                StoragePermissions.showPermissionDialog(this, 0, permanenDenied);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning from settings without granting shows the dialog
        // again.
        if (!StoragePermissions.hasStoragePermission(this)) {
            StoragePermissions.showPermissionDialog(this, 0, StoragePermissions.permanentlyDenied);
        }
        // Reloads the counts every time the screen comes back.
        initData();
        viewPremium.setVisibility(PremiumManager.instance.isPremium() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onToolBarClick() {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_hint_media_vault, menu);
        menu.findItem(R.id.action_save);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The menu item reopens the hint dialog on demand and returns false instead of reporting
        // the item as handled.
        if (id == R.id.action_save) {
            if (dialog != null) {
                dialog.show();
            }
            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
