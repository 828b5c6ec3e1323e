/*
 * Lists fake lock screen types in a two-column grid and holds an on/off switch whose value is kept
 * in PrefsUtils. Every switch change and every successful launch intent rebuilds the list through
 * initData, so the adapter receives new FakeScreenType items. A lifecycle callback from
 * AppLockManager is told about create (with an ad container), resume, back press and destroy, and
 * it may consume the back press. An intent with k_fake_lock_screen_success set to true turns the
 * feature on and shows a toast. This works both at creation and through onNewIntent.
 */
package topapp.applockfinger.features.fakelockscreen;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import topapp.applockfinger.AppLockManager;
import topapp.applockfinger.callback.ActivityLifecycleCallback;
import topapp.applockfinger.features.fakelockscreen.callcover.CallCoverActivity;
import topapp.applockfinger.features.fakelockscreen.forcestop.ForceStopActivity;
import topapp.applockfinger.features.fakelockscreen.nointernet.NonNetworkActivity;
import topapp.applockfinger.features.mediapicker.MediaFolderActivity;
import topapp.applockfinger.models.FakeScreenType;
import topapp.applockfinger.pref.PrefsUtils;

import unnamed.BaseActivity;
import unnamed.FakeScreenClickListener;

public class FakeLockScreenManagerActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    public SwitchCompat onOffSwitch;
    public TextView statusText;
    public FakeScreenApdater adapter;
    /**
     * True only after a success intent, until the next pause.
     */
    public boolean isFakeSuccess;
    public List<FakeScreenType> screenTypes;
    /**
     * Counts the success intents this instance has handled.
     */
    public int successCount = 0;
    public ViewGroup adLoadingLayout;
    public ActivityLifecycleCallback lifecycleCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_lock_manager);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_black_appstyle);
        }
        tvTitle.setText(getString(R.string.fake_lock_screen_title));
        lifecycleCallback = AppLockManager.instance(this).getActivityLifecycleCallback();
        ViewGroup adContainer = (ViewGroup) findViewById(R.id.fl_ad_container);
        if (lifecycleCallback != null) {
            // The same value 2 is passed on every lifecycle callback call in this class.
            lifecycleCallback.onActivityCreated(this, adContainer, 2);
        }
        adLoadingLayout = (ViewGroup) findViewById(R.id.ll_ad_loading);

        onOffSwitch = (SwitchCompat) findViewById(R.id.sc_on_off);

        statusText = (TextView) findViewById(R.id.tv_on_off);

        // The switch is set before its listener is attached, so the starting value does not
        // trigger onCheckedChanged.
        onOffSwitch.setChecked(PrefsUtils.getInstance(this).isOnOffFakeScreen());
        statusText.setText(getString(PrefsUtils.getInstance(this).isOnOffFakeScreen() ? R.string.on : R.string.off));
        onOffSwitch.setOnCheckedChangeListener(this);

        // The adapter must exist before initData, which writes its list.
        adapter = new FakeScreenApdater(this);
        adapter.clickListener = new FakeScreenClickListener(this);

        RecyclerView listFakeScreen = (RecyclerView) findViewById(R.id.rv_list_fake_screen);

        listFakeScreen.setLayoutManager(new GridLayoutManager(this, 2));

        listFakeScreen.setAdapter(adapter);

        initData();
        // Runs after the switch listener is attached, so a success intent's setChecked can reach
        // onCheckedChanged.
        handleLaunchIntent(getIntent());

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause, so the success state lasts only until the screen is left.
        isFakeSuccess = false;
    }

    public final void handleLaunchIntent(Intent intent) {
        if (intent == null) return;
        isFakeSuccess = intent.getBooleanExtra("k_fake_lock_screen_success", false);
        if (!isFakeSuccess) return;
        if (onOffSwitch != null) {
            // If the switch was off, this fires onCheckedChanged, which saves and rebuilds. The
            // save and initData below also cover the case where it was already on.
            onOffSwitch.setChecked(true);
        }
        PrefsUtils.getInstance(this).setOnOffFakeScreen(true);

        successCount++;

        Toast.makeText(this, getString(R.string.change_lock_screen_success), Toast.LENGTH_SHORT).show();

        initData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleLaunchIntent(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        // Keeps the label and the stored value in line with the switch, then rebuilds the list.
        statusText.setText(getString(isCheck ? R.string.on : R.string.off));
        PrefsUtils.getInstance(this).setOnOffFakeScreen(isCheck);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleCallback != null) {
            lifecycleCallback.onActivityResumed(this, 2);
        }

    }

    @Override
    public void onBackPressed() {
        AppLockManager.instance(this).logEventFirebase("log_click_back_fake_lock_screen");

        boolean intercepted = false;
        if (lifecycleCallback != null) {
            intercepted = lifecycleCallback.onActivityBackPress(this, 2);
        }
        // When the callback consumes the back press, the activity stays open.
        if (intercepted) return;

        super.onBackPressed();
    }

    @Override
    public void onToolBarClick() {
        // The toolbar goes through onBackPressed, so it gets the same event logging and callback
        // handling.
        onBackPressed();
    }

    public final void initData() {
        // A new list and new FakeScreenType objects are built on every call, each given this
        // activity.
        screenTypes = new ArrayList<>();
        screenTypes.add(new FakeScreenType(this, getString(R.string.no_internet_name), "Connection_Internet_Fake", 0, R.drawable.bg_fake_no_connect, NonNetworkActivity.class));
        screenTypes.add(new FakeScreenType(this, getString(R.string.force_stop_name), "Force_Stop_Fake", 0, R.drawable.bg_fake_force_stop, ForceStopActivity.class));
        screenTypes.add(new FakeScreenType(this, getString(R.string.crash_screen_name), "Crach_Screen_Fake", 200, R.drawable.bg_fake_crash_screen, MediaFolderActivity.class));
        screenTypes.add(new FakeScreenType(this, getString(R.string.voice_call_name), "Call_Cover_Fake", 200, R.drawable.bg_fake_voice_call, CallCoverActivity.class));
        screenTypes.add(new FakeScreenType(this, getString(R.string.picture_cover_name), "Picture_Cover_Fake", 200, R.drawable.bg_fake_picture, MediaFolderActivity.class));

        // Replaces the adapter's list and redraws every cell.
        adapter.screenTypes = screenTypes;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleCallback != null) {
            lifecycleCallback.onActivityDestroy();
        }
    }
}
