/*
 * Drives the home screen: it inflates the layout, binds each required view by hand, then fills in
 * the feature tiles, the count and icons of locked apps, an ad slot, the sale banner and the click
 * handlers. The locked-app set is read from Prefs on a background AsyncTask and passed to
 * loadAppIcons, which fills appIcons, the list the adapter displays. The same path runs again when
 * the app list screen returns under request code 1996, and event bus handlers refresh the views
 * that depend on premium state. context2 is assigned only in onAttach, so every step that uses it
 * relies on the fragment already being attached.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.MainActivity;
import app.views.HomeFuntionView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.pinpatternlock.applock.fingerprintunlock.R;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.pref.Prefs;

public class HomeFragment extends BaseBindingFragment {
    public final String sortOrder;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds up to three app icons plus one trailing bundled drawable; this same list instance is
     * handed to the adapter, so clearing it also changes what the adapter shows.
     */
    public final List<Drawable> appIcons;
    /**
     * Set from onAttach and null before then; the icon loading, the locked-app count and the click
     * logging all read it.
     */
    public Context context2;
    public AppPreferences appPreferences;

    /**
     * Created in initView; loadAppIcons checks it for null so an icon update that arrives without
     * an adapter only fills the list.
     */
    public AppIconAdapter homeAdapter;

    public HomeFragment() {
        // Throws a NullPointerException at construction if the FeatureToggle singleton is null;
        // the instance itself is not kept.
        Objects.requireNonNull(FeatureToggle.getInstance());
        sortOrder = "after";
        appIcons = new ArrayList<>();
    }

    /**
     * Checked for null before each cancel in onConfigurationChanged and onDestroy.
     */
    public CountDownAdLoader timer;

    public final void showIntruderScreen() {
        AppUtils.logEvent(context2, "log_home_click_intruder");
        // Starts the intruder activity only while the fragment has a host activity, so a click
        // after detach only logs the event.
        if (getActivity() != null)
            AppLockManager.getInstance(context2).startIntruderActivity(getActivity());
    }

    @Override
    public LayoutBinding createBinding() {
        // Inflated with no parent; the root must be a RelativeLayout, because the binding
        // constructor below casts it to one.
        View root = getLayoutInflater().inflate(R.layout.dp, null, false);
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.gl_center_horizontal;
        // Each successful lookup moves missingId to the next view, and each check nests the next,
        // so the first null lookup drops out of all the nesting with missingId naming exactly that
        // view.
        Guideline glCenterHorizontal = (Guideline) root.findViewById(R.id.gl_center_horizontal);
        if (glCenterHorizontal != null) {
            missingId = R.id.ivPremium;
            AppCompatImageView ivPremium = (AppCompatImageView) root.findViewById(R.id.ivPremium);
            if (ivPremium != null) {
                missingId = R.id.ll_ad_view;
                RelativeLayout llAdView = (RelativeLayout) root.findViewById(R.id.ll_ad_view);
                if (llAdView != null) {
                    missingId = R.id.lv_anim_home;
                    LottieAnimationView lvAnimHome = (LottieAnimationView) root.findViewById(R.id.lv_anim_home);
                    if (lvAnimHome != null) {
                        missingId = R.id.rateContainer;
                        View rateContainer = root.findViewById(R.id.rateContainer);
                        if (rateContainer != null) {
                            // The rate and sale containers are included layouts, so they are
                            // wrapped in their own binding classes rather than stored as plain
                            // views.
                            RateContainerBinding rateContainerBinding = RateContainerBinding.bind(rateContainer);
                            missingId = R.id.rv_app_protected;
                            RecyclerView rvAppProtected = (RecyclerView) root.findViewById(R.id.rv_app_protected);
                            if (rvAppProtected != null) {
                                missingId = R.id.saleCountDown;
                                View saleCountDown = root.findViewById(R.id.saleCountDown);
                                if (saleCountDown != null) {
                                    SaleCountDownBinding saleCountDownBinding = SaleCountDownBinding.bind(saleCountDown);
                                    missingId = R.id.tv_app_protected;
                                    TextView tvAppProtected = (TextView) root.findViewById(R.id.tv_app_protected);
                                    if (tvAppProtected != null) {
                                        missingId = R.id.tv_num_protected_app;
                                        TextView tvNumProtectedApp = (TextView) root.findViewById(R.id.tv_num_protected_app);
                                        if (tvNumProtectedApp != null) {
                                            missingId = R.id.tv_premium;
                                            TextView tvPremium = (TextView) root.findViewById(R.id.tv_premium);
                                            if (tvPremium != null) {
                                                missingId = R.id.view_container_applock;
                                                ConstraintLayout viewContainerApplock = (ConstraintLayout) root.findViewById(R.id.view_container_applock);
                                                if (viewContainerApplock != null) {
                                                    missingId = R.id.view_container_protected;
                                                    LinearLayout viewContainerProtected = (LinearLayout) root.findViewById(R.id.view_container_protected);
                                                    if (viewContainerProtected != null) {
                                                        missingId = R.id.view_container_rate;
                                                        LinearLayout viewContainerRate = (LinearLayout) root.findViewById(R.id.view_container_rate);
                                                        if (viewContainerRate != null) {
                                                            missingId = R.id.view_fake_lock;
                                                            HomeFuntionView viewFakeLock = (HomeFuntionView) root.findViewById(R.id.view_fake_lock);
                                                            if (viewFakeLock != null) {
                                                                missingId = R.id.view_intruder_selfie;
                                                                HomeFuntionView viewIntruderSelfie = (HomeFuntionView) root.findViewById(R.id.view_intruder_selfie);
                                                                if (viewIntruderSelfie != null) {
                                                                    missingId = R.id.view_media_vault;
                                                                    HomeFuntionView viewMediaVault = (HomeFuntionView) root.findViewById(R.id.view_media_vault);
                                                                    if (viewMediaVault != null) {
                                                                        missingId = R.id.view_message_security;
                                                                        HomeFuntionView viewMessageSecurity = (HomeFuntionView) root.findViewById(R.id.view_message_security);
                                                                        if (viewMessageSecurity != null) {
                                                                            // Reached only when every lookup above returned a
                                                                            // view.
                                                                            return new FragmentHomeBinding((RelativeLayout) root, glCenterHorizontal,
                                                                                    ivPremium, llAdView, lvAnimHome, rateContainerBinding,
                                                                                    rvAppProtected, saleCountDownBinding, tvAppProtected,
                                                                                    tvNumProtectedApp, tvPremium, viewContainerApplock,
                                                                                    viewContainerProtected, viewContainerRate, viewFakeLock,
                                                                                    viewIntruderSelfie, viewMediaVault, viewMessageSecurity);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // message names the missing view.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The adapter's listener wraps this fragment, and the list scrolls horizontally.
        homeAdapter = new AppIconAdapter(getActivity());
        homeAdapter.listener = new ListenerAdapter(this);
        ((FragmentHomeBinding) binding).rvAppProtected.setLayoutManager(new LinearLayoutManager(context2, RecyclerView.HORIZONTAL, false));
        ((FragmentHomeBinding) binding).rvAppProtected.setAdapter(homeAdapter);

        appPreferences = AppPreferences.instance;

        // A failure in any setData call skips the remaining tiles in this block, but it is only
        // logged, so the rest of initView still runs.
        try {
            ((FragmentHomeBinding) binding).viewIntruderSelfie.setData(R.drawable.nx, getString(R.string.intruder_selfie));
            ((FragmentHomeBinding) binding).viewMessageSecurity.setData(R.drawable.oz, getString(R.string.message_security));
            ((FragmentHomeBinding) binding).viewMediaVault.setData(R.drawable.or, getString(R.string.media_vault));
            ((FragmentHomeBinding) binding).viewFakeLock.setData(R.drawable.no, getString(R.string.fk_lock));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count starts at 0 and stays 0 for an empty set, because the loop never runs. If any
        // entry is a single space, the count becomes the set size minus one and the loop stops;
        // otherwise it is the full size. For example, {"a", " ", "b"} gives 2 and {"a", "b"} gives
        // 2. Prefs is queried again on each iteration.
        int count = 0;
        for (String app : Prefs.getInstance(context2).lockedApps()) {
            if (app.equals(" ")) {
                count = Prefs.getInstance(context2).lockedApps().size() - 1;
                break;
            } else {
                count = Prefs.getInstance(context2).lockedApps().size();
            }
        }
        ((FragmentHomeBinding) binding).tvNumProtectedApp.setText(String.valueOf(count));

        // The locked-app set is read off the main thread, and the icons are applied in
        // onPostExecute on the main thread.
        AppIconLoader loader = new AppIconLoader();
        loader.execute();

        NativeAdManager adManager = NativeAdManager.instance;
        // Uses the manager's own "nt_home" ad when it is available. Otherwise it reuses the
        // fallback ad's view, attached only when both its ad and its view are non-null, and clears
        // the container first so the container holds that view alone.
        if (adManager.isAvailable("nt_home")) {
            adManager.showNativeAd(((FragmentHomeBinding) binding).llAdView, "nt_home");
        } else {
            FallbackNativeAd fallbackAd = FallbackNativeAd.getInstance();
            ViewGroup adContainer = ((FragmentHomeBinding) binding).llAdView;
            Objects.requireNonNull(fallbackAd);
            if (adContainer != null) {
                try {
                    if (fallbackAd.nativeAd != null && fallbackAd.adView != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(fallbackAd.adView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } catch (Exception e) {
                    // This catch also covers addView throwing, for example when the fallback view
                    // still has another parent.
                    e.printStackTrace();
                }
            }
        }

        // The sale banner is shown only to users who are not premium.
        boolean isPremium = PremiumManager.instance.isPremium();
        ((FragmentHomeBinding) binding).saleCountDownBinding.root.setVisibility(isPremium ? View.GONE : View.VISIBLE);
        ((FragmentHomeBinding) binding).saleCountDownBinding.tvCountDown.setSelected(true);

        ((FragmentHomeBinding) binding).saleCountDownBinding.root.setOnClickListener(new SaleClickListener(this));
        ((FragmentHomeBinding) binding).lvAnimHome.setOnClickListener(new AnimationClickListener(this));
        ((FragmentHomeBinding) binding).viewIntruderSelfie.setOnClickListener(new FragmentClickListener(this));
        ((FragmentHomeBinding) binding).viewMessageSecurity.setOnClickListener(new MessageSecurityClickListener(this));
        ((FragmentHomeBinding) binding).viewMediaVault.setOnClickListener(new MediaVaultClickListener(this));
        ((FragmentHomeBinding) binding).viewFakeLock.setOnClickListener(new FakeLockClickListener(this));
        ((FragmentHomeBinding) binding).rateContainerBinding.root.setOnClickListener(new RateClickListener(this));
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void loadAppIcons(HashSet<String> packageNames) {
        if (appIcons == null) return;
        appIcons.clear();
        if (packageNames == null || packageNames.size() == 0) {
            appIcons.add(context2.getDrawable(R.drawable.o2));
            if (homeAdapter != null) {
                homeAdapter.icons = appIcons;
                homeAdapter.notifyDataSetChanged();
            }

            return;
        }
        // The set is copied into a list so it can be walked by index.
        ArrayList<String> packages = new ArrayList<>(packageNames);
        for (int i = 0; i < packages.size(); i++) {
            try {
                Drawable appIcon = getDrawable(packages.get(i));
                if (appIcon != null) {
                    appIcons.add(appIcon);
                    if (appIcons.size() == 3)
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        appIcons.add(context2.getDrawable(R.drawable.o2));
        if (homeAdapter != null) {
            homeAdapter.icons = appIcons;
            homeAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class AppIconLoader extends AsyncTask<Void, Void, HashSet<String>> {

        @Override
        protected HashSet<String> doInBackground(Void... params) {
            return Prefs.getInstance(context2).lockedApps();
        }

        @Override
        protected void onPostExecute(HashSet<String> strings) {
            super.onPostExecute(strings);
            loadAppIcons(strings);
        }
    }

    /**
     * Returns the icon for a package name, or null when the lookup throws, for example the
     * NameNotFoundException that PackageManager raises for a package that is not installed.
     */
    private Drawable getDrawable(String packageName) {
        Drawable appIcon = null;
        try {
            // This one package name is mapped to the bundled drawable px instead of being looked
            // up through PackageManager.
            if (TextUtils.equals(packageName, "applocksecurity.recentapps")) {
                appIcon = context2.getDrawable(R.drawable.px);
            } else {
                appIcon = context2.getPackageManager().getApplicationIcon(packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appIcon;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent is ignored whatever the request or result code.
        if (intent == null)
            return;

        // Only a RESULT_OK answer to request code 1996 is handled. Its extras carry a
        // semicolon-separated package list and a count that defaults to 0.
        if (requestCode == 1996 && resultCode == Activity.RESULT_OK) {

            String appsListPackageName = intent.getStringExtra("applist_package_name");
            int numberOfApp = intent.getIntExtra("applist_package_size", 0);

            // With no package list, the count from the extra is still shown and the icons fall
            // back to the single o2 entry.
            if (appsListPackageName == null || TextUtils.isEmpty(appsListPackageName)) {
                ((FragmentHomeBinding) binding).tvNumProtectedApp.setText(String.valueOf(numberOfApp));
                loadAppIcons(null);
                return;
            }
            // For example, "a;b;c" becomes the set {a, b, c}. Duplicates collapse in the set, but
            // the displayed number comes from the count extra, not from the set size.
            String[] apps = appsListPackageName.split(";");
            HashSet<String> pkgs = new HashSet<>(Arrays.asList(apps));
            ((FragmentHomeBinding) binding).tvNumProtectedApp.setText(String.valueOf(numberOfApp));
            loadAppIcons(pkgs);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        context2 = context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Stops the timer whenever the configuration changes, whether or not it is running.
        super.onConfigurationChanged(newConfig);
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // The outer try makes sure super.onDestroy is always reached. The inner try keeps a
        // failure in the ad cleanup from skipping the animation cancel.
        try {
            if (timer != null) {
                timer.cancel();
            }
            NativeAdManager adManager = NativeAdManager.instance;
            Objects.requireNonNull(adManager);
            try {
                // Destroys the "nt_home" ad held by the manager and clears both its reference and
                // the loading flag, so the slot no longer holds a destroyed ad.
                AdLoader3 holder = adManager.loaders.get("nt_home");
                if (holder != null) {
                    UnifiedNativeAd ad = holder.nativeAd;
                    if (ad != null) {
                        ad.destroy();
                        holder.nativeAd = null;
                    }
                    holder.loading = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (((FragmentHomeBinding) binding).lvAnimHome != null) {
                ((FragmentHomeBinding) binding).lvAnimHome.cancelAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Last, since the base class drops the binding the animation is stopped through.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void onPremiumActiveEvent(FlagHolder2 event) {
        if (event == null) {
            return;
        }
        ((FragmentHomeBinding) binding).llAdView.setVisibility(View.GONE);
        boolean isPremium = PremiumManager.instance.isPremium();
        ((FragmentHomeBinding) binding).saleCountDownBinding.root.setVisibility(isPremium ? View.GONE : View.VISIBLE);
        if (isPremium) {
            ((FragmentHomeBinding) binding).ivPremium.setVisibility(View.VISIBLE);
        } else {
            ((FragmentHomeBinding) binding).ivPremium.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts UpgradeCheckTask on the main looper 500 ms after resume, but only when the host is
        // a MainActivity. The premium icon is refreshed on every resume.
        if (context instanceof MainActivity) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new UpgradeCheckTask(this), 500);
        }
        ((FragmentHomeBinding) binding).ivPremium.setVisibility(PremiumManager.instance.isPremium() ? View.VISIBLE : View.GONE);

    }

    @Subscribe
    public void showFlashSaleWhenBackFromPremium(PremiumExpiredEvent event) {
        // requireContext throws IllegalStateException if this event arrives while the fragment is
        // not attached.
        Preconditions2.showFlashSale(requireContext());
    }
}
