/*
 * Shows the fake lock screen choices in a two-column grid, behind a master on/off switch stored in
 * Prefs. initData builds a fresh list of FkScreenType entries and hands it to FkScreenApdater. It
 * runs again whenever the switch changes or an incoming intent reports success, and each run
 * refreshes the whole grid. An ad lifecycle object from AppLockManager receives create, resume and
 * back events and can consume a back press. Storage permission is checked on every resume, and the
 * permission dialog is shown while it is missing.
 */
package securitylock.fingerlock.features.fklockscreen;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.callback.AdFkLockLifecycle;
import securitylock.fingerlock.features.fklockscreen.callcover.CallCoverActivity;
import securitylock.fingerlock.features.fklockscreen.forcestop.ForceStopActivity;
import securitylock.fingerlock.features.fklockscreen.nointernet.NonNetworkActivity;
import securitylock.fingerlock.features.mediapicker.MediaFolderActivity;
import securitylock.fingerlock.models.FkScreenType;
import securitylock.fingerlock.pref.Prefs;

import unnamed.BaseActivity2;
import unnamed.FkScreenItemListener;
import unnamed.StoragePermissions;

public class FkLockScreenManagerActivity extends BaseActivity2 implements CompoundButton.OnCheckedChangeListener {

    public static final int DEFAULT_INDEX = 0;
    public SwitchCompat onOffSwitch;
    public TextView onOffLabel;
    public List<FkScreenType> screenTypes;
    public FkScreenApdater adapter;
    public boolean fkLockSuccess;
    /**
     * Incremented once for each success intent that handleIntent accepts in this instance.
     */
    public int successCount = 0;
    public ViewGroup adLoadingContainer;
    public AdFkLockLifecycle adLifecycle;

    @Override
    public int layout() {
        return R.layout.activity_fk_lock_manager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getString(R.string.fk_lock_screen_title));
        adLifecycle = AppLockManager.getInstance(this).getAdFkLockScreenChange();
        ViewGroup adContainer = findViewById(R.id.fl_ad_container);
        if (adLifecycle != null && adContainer != null) {
            adLifecycle.onActivityCreated(this, adContainer);
        }
        adLoadingContainer = findViewById(R.id.ll_ad_loading);
        onOffSwitch = findViewById(R.id.sc_on_off);
        onOffLabel = findViewById(R.id.tv_on_off);
        // The switch is set before its listener is attached, so the initial value does not fire
        // onCheckedChanged, store the flag again and rebuild the list.
        onOffSwitch.setChecked(Prefs.getInstance(this).isOnOffFkScreen());
        onOffLabel.setText(getString(Prefs.getInstance(this).isOnOffFkScreen() ? R.string.on : R.string.off));
        onOffSwitch.setOnCheckedChangeListener(this);

        adapter = new FkScreenApdater(this);
        adapter.itemClickListener = new FkScreenItemListener(this);
        RecyclerView lst = findViewById(R.id.rv_list_fk_screen);
        lst.setLayoutManager(new GridLayoutManager(this, 2));
        lst.setAdapter(adapter);
        initData();
        handleIntent(getIntent());
    }

    /**
     * Replaces the list with five new entries on each call; two of them open MediaFolderActivity.
     * notifyDataSetChanged then rebinds every cell.
     */
    public final void initData() {
        screenTypes = new ArrayList<>();
        screenTypes.add(new FkScreenType(this, getString(R.string.no_internet_name), "Connection_Internet_Fk",
                DEFAULT_INDEX, R.drawable.bg_fk_no_connect, NonNetworkActivity.class));

        screenTypes.add(new FkScreenType(this, getString(R.string.force_stop_name), "Force_Stop_Fk", DEFAULT_INDEX,
                R.drawable.bg_fk_force_stop, ForceStopActivity.class));

        screenTypes.add(new FkScreenType(this, getString(R.string.crash_screen_name), "Crach_Screen_Fk", 200,
                R.drawable.bg_fk_crash_screen, MediaFolderActivity.class));

        screenTypes.add(new FkScreenType(this, getString(R.string.voice_call_name), "Call_Cover_Fk", 200,
                R.drawable.bg_fk_voice_call, CallCoverActivity.class));
        screenTypes.add(new FkScreenType(this, getString(R.string.picture_cover_name), "Picture_Cover_Fk", 200,
                R.drawable.bg_fk_picture, MediaFolderActivity.class));
        adapter.items = screenTypes;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each toggle stores the new value and rebuilds the list so the grid is redrawn.
        onOffLabel.setText(getString(b ? R.string.on : R.string.off));
        Prefs.getInstance(this).setOnOffFkScreen(b);
        initData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A denial reopens the dialog with the
        // permanently-denied flag, an empty array finishes the screen, and a grant keeps it open.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // The flag is kept in a static field, so the dialog shown from onResume gets the
            // latest value as well.
            StoragePermissions.permanentlyDenied = StoragePermissions.isPermanentlyDenied(FkLockScreenManagerActivity.this);
            StoragePermissions.showPermissionDialog(this, 1,
                StoragePermissions.permanentlyDenied);
            return;
        }
        if (grantResults.length == 0) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While permission is missing, every resume shows the dialog again, passing the last
        // recorded permanently-denied flag.
        if (!StoragePermissions.hasStoragePermission(this)) {
            StoragePermissions.showPermissionDialog(FkLockScreenManagerActivity.this,
                1, StoragePermissions.permanentlyDenied);
        }
        if (adLifecycle != null) {
            adLifecycle.onActivityResume(this);
        }
    }

    @Override
    public void onToolBarClick() {
        // The toolbar back action and the system back key share this rule: if the ad lifecycle
        // returns true it has consumed the press, and the screen stays open.
        if (adLifecycle == null || !adLifecycle.onActivityBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (adLifecycle == null || !adLifecycle.onActivityBackPress(this)) {
            super.onBackPressed();
        }
    }

    /**
     * Called from onCreate and onNewIntent; intents without the success extra change nothing. If
     * the switch was off, setChecked(true) fires onCheckedChanged, which already stores the flag
     * and rebuilds the list, so the steps below repeat that work.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        fkLockSuccess = intent.getBooleanExtra("k_fk_lock_screen_success", false);
        if (!fkLockSuccess) {
            return;
        }
        if (onOffSwitch != null) {
            onOffSwitch.setChecked(true);
        }
        Prefs.getInstance(this).setOnOffFkScreen(true);
        successCount += 1;
        initData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reset on pause, so the flag reflects only the intent handled since the last resume.
        fkLockSuccess = false;
    }
}
