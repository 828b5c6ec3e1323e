package app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.main.dialogs.FingerNotiDialog;
import app.views.bottomnavigation.BottomNavigationViewEx;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pinpatternlock.applock.fingerprintunlock.R;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.dialog.PermitDialog;

import unnamed.AppPreferences;
import unnamed.BaseActivity2;
import unnamed.FingerNotiListener;
import unnamed.HomeFragment;
import unnamed.MainBinding;
import unnamed.Preconditions2;
import unnamed.ToolsFragment;

/**
 * The main screen: the Home tab (HomeFragment in fragment_contain) and the Tools tab
 * (ToolsFragment in fragment_contain_tools), switched by the bottom navigation. The Theme tab
 * opens the theme screen the application gave AppLockManager, and keeps the current tab.
 * As the main screen, it shows the permission wizard while a permission that locking needs is
 * missing; the wizard comes back here (PermitDialog.startMain) after each grant. On a phone with a
 * fingerprint sensor it shows the fingerprint note until its OK is pressed.
 */
public class MainActivity extends BaseActivity2 {

    /** The live main screen; null when there is none. */
    public static MainActivity instance;

    /** Set when the theme tab is asked for from the lock screen settings or the lock screen. */
    public boolean startLockScreenTheme;

    public MainBinding binding;

    // Bound by MainActivity_ViewBinding.
    public FrameLayout fragmentTools;
    public FrameLayout fragmentHome;
    public FrameLayout fragmentSale;
    public BottomNavigationViewEx bottomNavigationView;

    public PermitDialog permitDialog;

    /** The app's settings, read by the rating sheet (BottomRateDialog, through MainRateListener). */
    public AppPreferences preferences;
    /** The rating sheet shown now, which Home's rate box opens; it closes itself through this. */
    public BottomSheetDialogFragment rateDialog;
    /** The app's settings, written by the fingerprint note (FingerNotiDialog, through FingerNotiListener). */
    public AppPreferences appPreferences;

    @Override
    public int layout() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        preferences = AppPreferences.instance;
        appPreferences = AppPreferences.instance;
        binding = MainBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_contain, new HomeFragment())
                    .add(R.id.fragment_contain_tools, new ToolsFragment())
                    .commit();
        }
        bottomNavigationView.setOnItemSelectedListener(this::onTabSelected);
        onTabSelected(bottomNavigationView.getMenu().findItem(bottomNavigationView.getSelectedItemId()));
        handleExtras(getIntent());
        permitDialog = AppLockManager.getInstance(this).initPermitDialog(this);
        if (permitDialog != null) {
            permitDialog.show();
        }
        // Until its OK stores k_confirm_finger_note, the note shows on each start of this screen.
        if (FingerprintManagerCompat.from(this).isHardwareDetected()
                && !appPreferences.store.decodeBool("k_confirm_finger_note", false)) {
            FingerNotiDialog fingerNotiDialog = new FingerNotiDialog(this);
            fingerNotiDialog.listener = new FingerNotiListener(this, fingerNotiDialog);
            fingerNotiDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permitDialog != null && permitDialog.checkSelfPermission()) {
            permitDialog.dismiss();
            permitDialog = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleExtras(intent);
    }

    /** Extras from SetupPasswordActivity: open the theme tab, or the big sale. */
    public void handleExtras(Intent intent) {
        if (intent.getBooleanExtra("start_theme_from_lock_screen", false)) {
            startLockScreenTheme = true;
            binding.bottomNavigation.setSelectedItemId(R.id.tab_theme);
        }
        if (intent.getBooleanExtra("start_dialog_big_sale", false)) {
            Preconditions2.showPremiumScreen(this);
        }
    }

    /** Shows the chosen tab's container; the theme tab opens the theme screen instead. */
    public boolean onTabSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.tab_theme) {
            AppLockManager manager = AppLockManager.getInstance(this);
            if (manager.getActivityTheme() != null) {
                manager.startThemesActivity(this);
            }
            return false;
        }
        fragmentHome.setVisibility(id == R.id.tab_home ? View.VISIBLE : View.GONE);
        fragmentTools.setVisibility(id == R.id.tab_tools ? View.VISIBLE : View.GONE);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permitDialog != null) {
            permitDialog.removeMessages();
        }
        if (instance == this) {
            instance = null;
        }
    }
}
