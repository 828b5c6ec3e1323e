/*
 * Drives the tools screen. createBinding inflates the layout and resolves every required view into
 * a ToolsFragmentBinding. initView sets the title, the premium-dependent visibility, the click
 * listeners and the banner ad, and onResume refreshes the shown lock complexity. onClick routes
 * taps by view id to activities, to dialogs, or to an ad check through BackPressHelper that may
 * hand navigation to a callback. Every method casts the inherited binding field to
 * ToolsFragmentBinding, and the countdown loader kept in countDownTimer is cancelled on
 * configuration change and on destroy.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.activityimpl.LockScreenSettingActivityAppLock;
import app.activityimpl.ReplaceIconAppActivity;
import app.main.MainActivity;
import app.update.AboutActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.pinpatternlock.applock.fingerprintunlock.R;

import org.greenrobot.eventbus.Subscribe;

import java.util.Objects;

import securitylock.fingerlock.SettingActivity;
import securitylock.fingerlock.SetupPasswordActivity;
import securitylock.fingerlock.dialog.ComplexLevelDialog;
import securitylock.fingerlock.features.email.EmailConfirmActivity;
import securitylock.fingerlock.pref.Prefs;

public class ToolsFragment extends BaseBindingFragment implements View.OnClickListener {

    /**
     * A value of 1 selects the pattern settings in onResume; any other value is treated as a PIN
     * lock.
     */
    public int lockType;
    /**
     * Holds the pattern grid side or the PIN digit count for the current lock, and is reread on
     * every resume.
     */
    public int complexLevel;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Stays null until loadUpgradeAd finds a loader. It is kept so that onConfigurationChanged and
     * onDestroy can cancel it.
     */
    public CountDownAdLoader countDownTimer;
    /**
     * Passed as the fourth argument to every checkBackAd call in onClick, beside the fixed
     * "before".
     */
    public final String defaultTiming;

    /**
     * Assigned in onViewCreated, so it is null until the view has been created.
     */
    public AppPreferences rateHelper;

    /**
     * Bound to the main looper, so the runnable posted in onResume runs on the UI thread.
     */
    public final Handler handler;

    public ToolsFragment() {
        // Throws NullPointerException at construction if FeatureToggle has no instance.
        Objects.requireNonNull(FeatureToggle.getInstance());
        defaultTiming = "after";
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    /**
     * On this event the ad container is always hidden. The sale banner and the premium label are
     * hidden only when the user is now premium. A null event changes nothing.
     */
    @Subscribe
    public void onPremiumActiveEvent(FlagHolder2 event) {
        if (event == null) {
            return;
        }
        ((ToolsFragmentBinding) binding).llAdView.setVisibility(View.GONE);
        boolean premium = PremiumManager.instance.isPremium();
        ((ToolsFragmentBinding) binding).saleCountDown.root.setVisibility(premium ? View.GONE : View.VISIBLE);
        ((ToolsFragmentBinding) binding).tvPremiumLabel.setVisibility(premium ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only cancels the loader. The reference is kept and the loader is not reloaded here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public LayoutBinding createBinding() {
        // The view is inflated without a parent and is not attached. Its root must be a
        // LinearLayout for the cast in the returned binding.
        View root = getLayoutInflater().inflate(R.layout.dt, null, false);
        int id = R.id.appbar_layout;
        // Each lookup records its id first, so a missing view is reported below by name
        missing:
        {
            AppBarLayout appbarLayout = (AppBarLayout) root.findViewById(id);
            if (appbarLayout == null) {
                break missing;
            }
            id = R.id.featFakeIconContainer;
            RelativeLayout featFakeIconContainer = (RelativeLayout) root.findViewById(id);
            if (featFakeIconContainer == null) {
                break missing;
            }
            id = R.id.featForgotPassword;
            RelativeLayout featForgotPassword = (RelativeLayout) root.findViewById(id);
            if (featForgotPassword == null) {
                break missing;
            }
            id = R.id.featMoreSecurePassword;
            ConstraintLayout featMoreSecurePassword = (ConstraintLayout) root.findViewById(id);
            if (featMoreSecurePassword == null) {
                break missing;
            }
            id = R.id.featPasswordSafe;
            RelativeLayout featPasswordSafe = (RelativeLayout) root.findViewById(id);
            if (featPasswordSafe == null) {
                break missing;
            }
            id = R.id.featSafeLockscreen;
            RelativeLayout featSafeLockscreen = (RelativeLayout) root.findViewById(id);
            if (featSafeLockscreen == null) {
                break missing;
            }
            id = R.id.icRamBooster;
            ImageView icRamBooster = (ImageView) root.findViewById(id);
            if (icRamBooster == null) {
                break missing;
            }
            id = R.id.ivFakeIcon;
            ImageView ivFakeIcon = (ImageView) root.findViewById(id);
            if (ivFakeIcon == null) {
                break missing;
            }
            id = R.id.ivForgotPassword;
            ImageView ivForgotPassword = (ImageView) root.findViewById(id);
            if (ivForgotPassword == null) {
                break missing;
            }
            id = R.id.ivIconSafe;
            ImageView ivIconSafe = (ImageView) root.findViewById(id);
            if (ivIconSafe == null) {
                break missing;
            }
            id = R.id.ivMoreSecurePassword;
            ImageView ivMoreSecurePassword = (ImageView) root.findViewById(id);
            if (ivMoreSecurePassword == null) {
                break missing;
            }
            id = R.id.ivSafeLockscreen;
            ImageView ivSafeLockscreen = (ImageView) root.findViewById(id);
            if (ivSafeLockscreen == null) {
                break missing;
            }
            id = R.id.ll_ad_view;
            RelativeLayout llAdView = (RelativeLayout) root.findViewById(id);
            if (llAdView == null) {
                break missing;
            }
            id = R.id.ll_app_about;
            LinearLayout llAppAbout = (LinearLayout) root.findViewById(id);
            if (llAppAbout == null) {
                break missing;
            }
            id = R.id.ll_app_feedback;
            LinearLayout llAppFeedback = (LinearLayout) root.findViewById(id);
            if (llAppFeedback == null) {
                break missing;
            }
            id = R.id.ll_app_setting;
            LinearLayout llAppSetting = (LinearLayout) root.findViewById(id);
            if (llAppSetting == null) {
                break missing;
            }
            id = R.id.llTestPremium;
            LinearLayout llTestPremium = (LinearLayout) root.findViewById(id);
            if (llTestPremium == null) {
                break missing;
            }
            id = R.id.rateContainer;
            View rateContainerView = root.findViewById(id);
            if (rateContainerView == null) {
                break missing;
            }
            // A nested layout is bound through its own binding class only after its container view
            // has been found.
            RateContainerBinding rateContainer = RateContainerBinding.bind(rateContainerView);
            id = R.id.saleCountDown;
            View saleCountDownView = root.findViewById(id);
            if (saleCountDownView == null) {
                break missing;
            }
            SaleCountDownBinding saleCountDown = SaleCountDownBinding.bind(saleCountDownView);
            id = R.id.toolbar;
            View toolbarView = root.findViewById(id);
            if (toolbarView == null) {
                break missing;
            }
            Toolbar toolbarRoot = (Toolbar) toolbarView;
            // The title lives inside the toolbar view and is never stored in id. Its absence is
            // therefore reported here directly rather than through the shared message below.
            TextView tvTitle = (TextView) toolbarView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                String resourceName = toolbarView.getResources().getResourceName(R.id.tv_title);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            ToolbarBinding toolbar = new ToolbarBinding(toolbarRoot, toolbarRoot, tvTitle);
            id = R.id.tvComplexPatternTitle;
            TextView tvComplexPatternTitle = (TextView) root.findViewById(id);
            if (tvComplexPatternTitle == null) {
                break missing;
            }
            id = R.id.tvCurrentComplexPattern;
            TextView tvCurrentComplexPattern = (TextView) root.findViewById(id);
            if (tvCurrentComplexPattern == null) {
                break missing;
            }
            id = R.id.tvPremiumLabel;
            TextView tvPremiumLabel = (TextView) root.findViewById(id);
            if (tvPremiumLabel == null) {
                break missing;
            }
            id = R.id.tvTestPremium;
            TextView tvTestPremium = (TextView) root.findViewById(id);
            if (tvTestPremium == null) {
                break missing;
            }
            id = R.id.utilityContainer;
            LinearLayout utilityContainer = (LinearLayout) root.findViewById(id);
            if (utilityContainer == null) {
                break missing;
            }
            id = R.id.view_container_general;
            LinearLayout viewContainerGeneral = (LinearLayout) root.findViewById(id);
            if (viewContainerGeneral == null) {
                break missing;
            }
            id = R.id.view_container_rate;
            LinearLayout viewContainerRate = (LinearLayout) root.findViewById(id);
            if (viewContainerRate == null) {
                break missing;
            }
            id = R.id.view_container_security;
            LinearLayout viewContainerSecurity = (LinearLayout) root.findViewById(id);
            if (viewContainerSecurity == null) {
                break missing;
            }
            id = R.id.view_container_utilities;
            LinearLayout viewContainerUtilities = (LinearLayout) root.findViewById(id);
            if (viewContainerUtilities == null) {
                break missing;
            }
            // Reached only when every lookup above has succeeded.
            return new ToolsFragmentBinding((LinearLayout) root, appbarLayout,
                    featFakeIconContainer, featForgotPassword, featMoreSecurePassword, featPasswordSafe,
                    featSafeLockscreen, icRamBooster, ivFakeIcon, ivForgotPassword, ivIconSafe,
                    ivMoreSecurePassword, ivSafeLockscreen, llAdView, llAppAbout, llAppFeedback,
                    llAppSetting, llTestPremium, rateContainer, saleCountDown, toolbar, tvComplexPatternTitle,
                    tvCurrentComplexPattern, tvPremiumLabel, tvTestPremium, utilityContainer,
                    viewContainerGeneral, viewContainerRate, viewContainerSecurity, viewContainerUtilities);
        }
        // id still holds the lookup that failed. If featPasswordSafe is missing, the message ends
        // with that view's resource name rather than the name of an earlier view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Singleton used later by the rate and feedback clicks.
        rateHelper = AppPreferences.instance;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((ToolsFragmentBinding) binding).toolbar.tvTitle.setText(R.string.tool_fragment_title);

        // Premium users see neither the premium label nor the sale countdown banner.
        boolean premium = PremiumManager.instance.isPremium();
        ((ToolsFragmentBinding) binding).tvPremiumLabel.setVisibility(premium ? View.GONE : View.VISIBLE);
        ((ToolsFragmentBinding) binding).saleCountDown.root.setVisibility(premium ? View.GONE : View.VISIBLE);

        ((ToolsFragmentBinding) binding).featFakeIconContainer.setOnClickListener(this);
        ((ToolsFragmentBinding) binding).featPasswordSafe.setOnClickListener(this);
        ((ToolsFragmentBinding) binding).featSafeLockscreen.setOnClickListener(this);
        ((ToolsFragmentBinding) binding).llAppSetting.setOnClickListener(this);
        ((ToolsFragmentBinding) binding).llAppFeedback.setOnClickListener(this);
        ((ToolsFragmentBinding) binding).llAppAbout.setOnClickListener(this);

        ((ToolsFragmentBinding) binding).rateContainer.btnRateApp.setOnClickListener(this);
        ((ToolsFragmentBinding) binding).featMoreSecurePassword.setOnClickListener(this);

        ((ToolsFragmentBinding) binding).featForgotPassword.setOnClickListener(this);

        ((ToolsFragmentBinding) binding).saleCountDown.root.setOnClickListener(new ToolsPremiumClickListener(this));

        ((ToolsFragmentBinding) binding).saleCountDown.tvSaleText.setSelected(true);

        // The loader is fetched from a map by this fixed key and loads the banner into llAdView.
        // The key must be present, or get yields null before loadInto is called.
        AdConfigHolder.getInstance().adLoaders.get("980214170").loadInto(((ToolsFragmentBinding) binding).llAdView);
    }

    public void onResume() {
        super.onResume();
        Prefs p = Prefs.getInstance(requireContext());
        lockType = p.lockType();
        // lockType 1 reads the pattern complexity; any other value reads the PIN complexity. For
        // pattern level 3 the label reads "3*3". For a PIN, 4 and 6 pick their own strings and
        // every other value shows the 8-digit string.
        complexLevel = (lockType == 1) ? p.getPatternComplexLevel() : p.getPinComplexLevel();

        ((ToolsFragmentBinding) binding).tvCurrentComplexPattern.setText(lockType == 1 ? complexLevel + "*" + complexLevel : (complexLevel == 4) ? getString(R.string.digit_4_number) : (complexLevel == 6) ? getString(R.string.digit_6_number) : getString(R.string.digit_8_number));

        // context is inherited. The delayed runnable is posted only when the host is MainActivity,
        // 500 ms after each resume.
        if (context instanceof MainActivity) {
            handler.postDelayed(new DelayedShowRunnable(this), 500L);
        }

        // Checked again on every resume; the test-premium row is then hidden unconditionally.
        Objects.requireNonNull(FeatureToggle.getInstance());
        ((ToolsFragmentBinding) binding).llTestPremium.setVisibility(View.GONE);
    }

    /**
     * Logs the click, then opens SetupPasswordActivity with action_open_password_activity set to
     * true.
     */
    public final void launchPasswordSafe() {
        AppUtils.logEvent(context, "log_tools_click_password_safe");
        Intent intent = new Intent(context, SetupPasswordActivity.class);
        intent.putExtra("action_open_password_activity", true);
        startActivity(intent);
    }

    /**
     * Shows the plain upgrade text when the deal type is -1 or the countdown is nearly done.
     * Otherwise it starts the countdown loader with a PremiumCallback. Any exception is printed
     * and not rethrown.
     */
    public final void loadUpgradeAd() {
        try {
            AdManager adData = AdManager.getInstance();
            if (adData.getDealType() == -1) {
                ((ToolsFragmentBinding) binding).saleCountDown.tvCountDown.setText(R.string.upgrade);
                return;
            }

            if (adData.isCountDownNearlyDone()) {
                ((ToolsFragmentBinding) binding).saleCountDown.tvCountDown.setText(R.string.upgrade);
                return;
            }

            // Reuses the loader already held by AdManager, or else asks for a new one. Storing it
            // in the field is what lets onDestroy and onConfigurationChanged cancel it.
            countDownTimer = adData.countDownAdLoader;
            if (countDownTimer == null) {
                countDownTimer = adData.getCountDownLoader();
            }
            CountDownAdLoader timer = countDownTimer;
            if (timer != null) {
                timer.load(new PremiumCallback(this));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 is the request code used when the lock screen settings are opened. On RESULT_OK the
        // main activity is flagged and switched to the theme tab.
        if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK && context != null) {
                MainActivity activity = MainActivity.instance;
                activity.startLockScreenTheme = true;
                ((MainBinding) activity.binding).bottomNavigation.setSelectedItemId(R.id.tab_theme);
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Ids are compared as constants in a switch, so any view not listed is ignored.
        switch (view.getId()) {
            // Logs and opens the rating flow. The app is marked as rated only when rateHelper has
            // been set.
            case R.id.btn_rate_app:
                AppUtils.logEvent(context, "log_tools_click_rate");
                AppUtils.rateApp(context);
                if (rateHelper != null) {
                    rateHelper.setRated(true);
                }
                break;
            case R.id.featFakeIconContainer:
                // When checkBackAd returns false, the screen opens straight away. Otherwise
                // opening it is left to the callback passed in.
                if (!BackPressHelper.helper.checkBackAd(requireActivity(), "it_fake_icon", "before", defaultTiming, new FakeIconCallback(this))) {
                    AppUtils.logEvent(context, "log_tools_click_fake_icon");
                    startActivity(new Intent(requireActivity(), ReplaceIconAppActivity.class));
                }
                break;
            // Only premium users get the reset flow. With no confirmation email stored they go to
            // EmailConfirmActivity. Otherwise they go to SetupPasswordActivity in change mode with
            // request 1223. Everyone else sees the ClickAction dialog.
            case R.id.featForgotPassword:
                if (PremiumManager.instance.isPremium()) {
                    if (TextUtils.isEmpty(Prefs.getInstance(requireContext()).getUserMailConfirmation())) {
                        startActivity(new Intent(requireContext(), EmailConfirmActivity.class));
                    } else {
                        Intent intent = new Intent(requireContext(), SetupPasswordActivity.class);
                        intent.putExtra("k_change_secret_num_app", true);
                        startActivityForResult(intent, 1223);
                    }
                } else {
                    new ClickAction(requireContext()).showDialog();
                }
                break;
            case R.id.featMoreSecurePassword:
                ComplexLevelDialog dialog = new ComplexLevelDialog(requireContext());
                dialog.showDialog();
                // The listener is attached after showDialog, so the dialog is already showing when
                // ComplexLevelCallback is set.
                dialog.listener = new ComplexLevelCallback(this);
                break;
            case R.id.featPasswordSafe:
                // Same pattern as the fake icon row: launchPasswordSafe runs directly only when
                // checkBackAd returns false.
                if (!BackPressHelper.helper.checkBackAd(requireActivity(), "it_password_safe", "before", defaultTiming, new PasswordSafeCallback(this))) {
                    launchPasswordSafe();
                }
                break;
            case R.id.featSafeLockscreen:
                if (!BackPressHelper.helper.checkBackAd(requireActivity(), "it_safe_lockScreen", "before", defaultTiming, new LockScreenCallback(this))) {
                    AppUtils.logEvent(context, "log_tools_click_lockscreen_protected");
                    Intent intent = new Intent(context, LockScreenSettingActivityAppLock.class);
                    // Request 2000 is what onActivityResult checks before jumping to the theme
                    // tab.
                    startActivityForResult(intent, 2000);
                }
                break;
            case R.id.ll_app_about:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.ll_app_feedback:
                AppUtils.sendFeedback(context, rateHelper.getFeedbackAddress());
                break;
            case R.id.ll_app_setting:
                // Request 10001 is not acted on by this class's onActivityResult, which checks
                // only 2000.
                startActivityForResult(new Intent(context, SettingActivity.class), 10001);
                break;
        }
    }
}
