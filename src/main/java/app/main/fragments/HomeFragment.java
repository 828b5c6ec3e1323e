/*
 * Runs the home screen of the app lock: it shows how many apps are locked with up to three of
 * their icons, offers tiles for intruder selfie, message security, media vault and fake lock, and
 * shows either a sale countdown or the default premium banner. Every navigation first asks
 * InterstitialGate to show an ad. When one is shown, the destination is saved in action and
 * launched by onResume once the fragment is visible again. Media vault and fake lock first pass
 * through a permission dialog, a runtime request and onRequestPermissionsResult, which calls the
 * click handler again after a grant. context is set in onAttach and used by almost every method.
 * The event bus subscription lasts from onStart to onDestroy.
 */
package app.main.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activityimpl.AppListActivityAppLock;
import app.activityimpl.MediaVaultActivity;
import app.main.dialogs.permission.PermissionDialog;
import app.main.iap.model.SaleModel;
import app.views.HomeFuntionView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import topapp.applockfinger.AppLockManager;
import topapp.applockfinger.BaseListActivityAppLock;
import topapp.applockfinger.features.fakelockscreen.FakeLockScreenManagerActivity;
import topapp.applockfinger.pref.PrefsUtils;
import topapp.messageprotected.features.ui.MessageRecommendAppsActivity;

import unnamed.AdapterItemListener;
import unnamed.AppConfigProvider;
import unnamed.AppIconAdapter;
import unnamed.BaseFragment;
import unnamed.BillingPrefs;
import unnamed.ContextColors;
import unnamed.EventBus;
import unnamed.EventSubscribe;
import unnamed.InterstitialGate;
import unnamed.NativeAdHolder;
import unnamed.NativeAdManager;
import unnamed.PermissionRequestCodes;
import unnamed.PermissionUtils;
import unnamed.PremiumActiveEvent;
import unnamed.PremiumCountdownTimer;
import unnamed.PremiumUtils;
import unnamed.Analytics;

public class HomeFragment extends BaseFragment {
    /**
     * Index where refreshAppIcons starts walking the locked-package list.
     */
    public static final int initialIndex = 0;
    @BindView(R.id.tv_num_protected_app)
    public TextView tvNumProtectedApp;
    @BindView(R.id.rv_app_protected)
    public RecyclerView rvAppProtected;
    @BindView(R.id.lv_anim_home)
    public LottieAnimationView lvAnimHome;
    @BindView(R.id.view_intruder_selfie)
    public HomeFuntionView viewIntruderSelfie;
    @BindView(R.id.view_message_security)
    public HomeFuntionView viewMessageSecurity;
    @BindView(R.id.view_media_vault)
    public HomeFuntionView viewMediaVault;
    @BindView(R.id.view_fake_lock)
    public HomeFuntionView viewFakeLock;

    @BindView(R.id.ll_ad_view)
    public RelativeLayout llAdView;

    @BindView(R.id.ll_countdown_event)
    public ConstraintLayout llCoundownEvent;

    @BindView(R.id.tv_sale_message)
    public TextView tvSaleMessage;

    @BindView(R.id.tv_countdown_event)
    public TextView tvCountdownEvent;

    @BindView(R.id.ll_premium_default)
    public LinearLayout llPremiumDefault;

    public BillingPrefs billingPrefs;
    public CountDownTimer countDownTimer;
    public Context context;
    /**
     * Passed as the fourth argument of every InterstitialGate.showInterstitial call made from this
     * fragment and its binding.
     */
    public String flow;
    public AppIconAdapter appAdapter;
    /**
     * This same list instance is handed to appAdapter.icons, so clearing and filling it changes
     * the adapter's data before notifyDataSetChanged is called.
     */
    public List<Drawable> appIcons = new ArrayList<>();

    public HomeFragment() {
        AppConfigProvider.get();
        flow = "after";
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.cl;
    }

    @Override
    public void initView(View view) {
        appAdapter = new AppIconAdapter(getLifecycleActivity());
        // Any icon in the strip opens the app list. Request code 1996 is the one onActivityResult
        // matches to read back the new selection.
        appAdapter.itemListener = new AdapterItemListener<Drawable>() {
            @Override
            public void onItemClick(Drawable drawable, int position, View view, int type) {
                // A shown interstitial covers the screen, so the launch is deferred: action is
                // recorded and onResume performs it when the ad closes. The analytics event is
                // logged there too.
                if (InterstitialGate.instance.showInterstitial(requireActivity(), "it_lock_app", "before", flow)) {
                    action = "it_lock_app";
                } else {
                    Analytics.logEvent(context, "log_home_click_applock");
                    startActivityForResult(new Intent(context, AppListActivityAppLock.class), 1996);
                }
            }
        };
        rvAppProtected.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvAppProtected.setAdapter(appAdapter);
        billingPrefs = BillingPrefs.instance;
        // If one setContent call throws, the tiles after it keep their default content; the error
        // is only logged.
        try {
            viewIntruderSelfie.setContent(R.drawable.hi, getString(R.string.intruder_selfie));
            viewMessageSecurity.setContent(R.drawable.ib, getString(R.string.message_security));
            viewMediaVault.setContent(R.drawable.i4, getString(R.string.media_vault));
            viewFakeLock.setContent(R.drawable.he, getString(R.string.fake_lock));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count is set at once from preferences, while the icons are loaded by LoadIconsTask
        // off the main thread.
        tvNumProtectedApp.setText(String.valueOf(PrefsUtils.getInstance(context).lockedApps().size()));
        new LoadIconsTask().execute();
        if (llAdView != null) {
            NativeAdManager.instance.showNativeAd(llAdView, "nt_home");
        }
    }

    /**
     * Builds at most three app icons plus a trailing hn drawable. With no apps, the list holds
     * only hn. Packages whose icon lookup fails (for example, not installed) are skipped. Example:
     * five locked packages with one uninstalled give three icons plus hn, four items. Because the
     * input is a HashSet, which three appear is not defined.
     */
    public final void refreshAppIcons(HashSet<String> apps) {
        if (appIcons == null) return;
        appIcons.clear();
        if (apps == null || apps.size() == 0) {
            appIcons.add(context.getDrawable(R.drawable.hn));
            if (appAdapter != null) {
                appAdapter.icons = appIcons;
                appAdapter.notifyDataSetChanged();
            }
            return;
        }
        List<String> appLists = new ArrayList<>(apps);
        for (int i = initialIndex; i < appLists.size(); i++) {
            try {
                Drawable icon = null;
                // This pseudo-entry is not a real package, so it gets a bundled drawable instead
                // of a PackageManager lookup.
                if (TextUtils.equals(appLists.get(i), "applocksecurity.recentapps")) {
                    icon = context.getDrawable(R.drawable.j7);
                } else {
                    try {
                        icon = context.getPackageManager().getApplicationIcon(appLists.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                        icon = null;
                    }

                }
                if (icon != null) {
                    appIcons.add(icon);
                    // Only non-null icons count toward the cap, so failed lookups do not use up
                    // one of the three slots.
                    if (appIcons.size() == 3) {
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The trailing drawable is always last, whether or not any icon was found.
        appIcons.add(context.getDrawable(R.drawable.hn));
        if (appAdapter != null) {
            appAdapter.icons = appIcons;
            appAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the locked set in doInBackground and passes it to refreshAppIcons in onPostExecute,
     * which runs on the main thread where touching the adapter is allowed. As a non-static inner
     * class it holds a reference to the fragment.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadIconsTask extends AsyncTask<Void, Void, HashSet<String>> {
        @Override
        public HashSet<String> doInBackground(Void... voids) {
            return PrefsUtils.getInstance(context).lockedApps();
        }

        @Override
        public void onPostExecute(HashSet<String> apps) {
            super.onPostExecute(apps);
            refreshAppIcons(apps);
        }
    }

    /**
     * Does nothing beyond logging when the fragment is no longer attached to an activity.
     */
    public final void openIntruderActivity() {
        Analytics.logEvent(context, "log_home_click_intruder");
        if (getLifecycleActivity() != null) {
            AppLockManager.init(context).startIntruderActivity(getLifecycleActivity());
        }
    }

    /**
     * Needs both read and write storage permissions. If either is missing, the type 0 dialog is
     * shown. After a grant, onRequestPermissionsResult calls this method again so the launch
     * continues.
     */
    @OnClick(R.id.view_media_vault)
    public void onClickMediaVault() {
        Analytics.logEvent(context, "log_home_click_media_vault");
        if (ContextColors.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED ||
                ContextColors.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(0, openSettingsOnDeny);
        } else {
            if (InterstitialGate.instance.showInterstitial(requireActivity(), "it_media_vault", "before", flow)) {
                action = "it_media_vault";
            } else {
                startActivity(new Intent(context, MediaVaultActivity.class));
            }

        }
    }

    /**
     * Needs only read storage. The type 1 dialog is shown when that permission is missing.
     */
    @OnClick(R.id.view_fake_lock)
    public void onClickFakelock() {
        Analytics.logEvent(context, "log_home_click_fake_lock");
        if (ContextColors.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(1, openSettingsOnDeny);

        } else {
            if (InterstitialGate.instance.showInterstitial(requireActivity(), "it_fake_lock", "before", flow)) {
                action = "it_fake_lock";
            } else {
                startActivity(new Intent(context, FakeLockScreenManagerActivity.class));
            }
        }
    }

    /**
     * Set to true after a denial for which the system will not show a rationale. From then on,
     * dialogs send the user to the app settings screen. Nothing in this class sets it back to
     * false.
     */
    public boolean openSettingsOnDeny = false;

    /**
     * type 0 is media vault and type 1 is fake lock; any other type keeps the dialog's default
     * message. The request codes are crossed: type 1 requests with code 0 and type 0 with code 1,
     * which matches the cases in onRequestPermissionsResult.
     */
    public final void showPermissionDialog(int type, boolean openSetting) {
        PermissionDialog dialog = new PermissionDialog(context);
        if (type == 0) {
            dialog.tvPermssionMessage.setText(R.string.permisson_message_for_media_vault);
        } else if (type == 1) {
            dialog.tvPermssionMessage.setText(R.string.permssion_message_for_fake_lock);
        }
        int res;
        if (openSetting) res = R.string.setting;
        else res = R.string.allow;
        dialog.tvPermssionAllow.setText(res);
        dialog.callback = new PermissionDialog.Callback() {
            @Override
            public void onClickAllow() {
                if (openSetting) {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null)));
                } else if (type == 1) {
                    requestPermissions(PermissionRequestCodes.FAKE_LOCK_PERMISSIONS, 0);
                } else if (type == 0) {
                    requestPermissions(PermissionRequestCodes.MEDIA_VAULT_PERMISSIONS, 1);
                }

            }
        };
        dialog.show();
    }

    /**
     * Ends the event bus subscription made in onStart. Also destroys the shared "nt_home" native
     * ad and marks its holder as not loaded. Exceptions during this cleanup are only logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (lvAnimHome != null) {
            lvAnimHome.I();
        }
        NativeAdManager nativeAdManager = NativeAdManager.instance;
        try {
            NativeAdHolder holder = nativeAdManager.adHolders.get("nt_home");
            if (holder != null) {
                NativeAd nativeAd = holder.nativeAd;
                if (nativeAd != null) {
                    nativeAd.destroy();
                    holder.nativeAd = null;
                }
                holder.loaded = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Action to run once the interstitial shown before it has been closed
    public String action = "it_none";

    /**
     * Runs the navigation deferred behind an interstitial, then resets action to it_none so it
     * fires only once. It also refreshes the premium area and restarts the sale timer that onPause
     * cancelled.
     */
    @Override
    public void onResume() {
        super.onResume();
        switch (action) {
            case "it_none":
                {
                    break;
                }
            // This case logs its analytics event here because the click path logs only when no ad
            // is shown. Media vault and fake lock log before the gate, so their cases do not log
            // again.
            case "it_lock_app":
                Analytics.logEvent(context, "log_home_click_applock");
                startActivityForResult(new Intent(context, AppListActivityAppLock.class), 1996);
                break;
            case "it_intruder_detection":
                openIntruderActivity();
                break;
            case "it_message_security":
                Analytics.logEvent(context, "log_home_click_message_security");
                startActivity(new Intent(context, MessageRecommendAppsActivity.class));
                break;
            case "it_media_vault":
                startActivity(new Intent(context, MediaVaultActivity.class));
                break;
            case "it_fake_lock":

                startActivity(new Intent(context, FakeLockScreenManagerActivity.class));
                break;
            default:
                break;
        }
        action = "it_none";
        // The countdown block is hidden for premium users and shown for everyone else.
        if (llCoundownEvent != null) {
            int visibility = View.GONE;
            if (BillingPrefs.instance.isPremium()) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            llCoundownEvent.setVisibility(visibility);
        }
        SaleModel saleModel = PremiumUtils.saleModel;
        if (saleModel == null) {
            llPremiumDefault.setVisibility(View.VISIBLE);
        } else {
            // Example: an end time 90,000 ms ahead gives a timer of 90,000 ms ticking every 1,000
            // ms. A past end time leaves only the default banner.
            long millisLeft = saleModel.getEndTime() - System.currentTimeMillis();
            if (millisLeft < 0) {
                llPremiumDefault.setVisibility(View.VISIBLE);
            } else {
                llPremiumDefault.setVisibility(View.GONE);
                // A title such as "Summer" is shown as "Summer - ". An empty title falls back to
                // the default countdown string, with no separator.
                tvSaleMessage.setText(TextUtils.isEmpty(saleModel.title) ? getString(R.string.event_countdownt_title) : saleModel.title + " - ");
                countDownTimer = new PremiumCountdownTimer(this, millisLeft, 1000);
                countDownTimer.start();
            }
        }
    }


    /**
     * Stops the timer while the fragment is not visible. onResume always creates a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * onStart runs on every return to the foreground, but unregistering happens only in onDestroy.
     * Checking typesBySubscriber under the bus lock avoids a second registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.typesBySubscriber.containsKey(this);
        }
        if (!registered)
            EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * A grant re-runs the matching click handler. On denial, a false rationale result means the
     * system will no longer prompt, so the dialog switches to the settings button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    onClickMediaVault();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(this, PermissionRequestCodes.MEDIA_VAULT_PERMISSIONS)) {
                        openSettingsOnDeny = true;
                        showPermissionDialog(0, true);
                    } else {
                        showPermissionDialog(0, false);
                    }

                }
                break;
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    onClickFakelock();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(this, PermissionRequestCodes.FAKE_LOCK_PERMISSIONS)) {
                        openSettingsOnDeny = true;
                        showPermissionDialog(1, true);
                    } else {
                        showPermissionDialog(1, false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null data returns early, so even RESULT_OK without an Intent leaves the count and icons
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        switch (requestCode) {
            case 1996:
                if (resultCode == Activity.RESULT_OK) {
                    // Both extras are keyed by BaseListActivityAppLock's class name plus a suffix.
                    // The package string is ';'-separated, so "a;b;c" becomes a set of three.
                    // number defaults to 0 when absent.
                    String packages = data.getStringExtra(BaseListActivityAppLock.class.getName()
                            + "packagename");
                    int number = data.getIntExtra(BaseListActivityAppLock
                            .class.getName() + "number", 0);
                    if (packages != null && !TextUtils.isEmpty(packages)) {
                        HashSet<String> appLocks = new HashSet<String>(Arrays.asList(packages.split(";")));
                        tvNumProtectedApp.setText(String.valueOf(number));
                        refreshAppIcons(appLocks);
                    } else {
                        tvNumProtectedApp.setText(String.valueOf(number));
                        refreshAppIcons(null);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * A premium activation hides the native ad container. The countdown block is re-evaluated only
     * on the next onResume.
     */
    @EventSubscribe
    public void onPremiumActiveEvent(PremiumActiveEvent event) {
        if (event == null) return;
        if (llAdView != null)
            llAdView.setVisibility(View.GONE);


    }
}
