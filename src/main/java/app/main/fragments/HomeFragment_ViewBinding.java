/*
 * Finds each of HomeFragment's views by id, assigns them to its public fields, and installs
 * debounced click listeners; unbind reverses all of it. Several listeners repeat the fragment's
 * pattern: try an interstitial and, if it shows, store the destination in target.action for
 * onResume to launch, otherwise launch now. Media vault and fake lock call the fragment's own
 * handlers so their permission checks apply. The premium block checks connectivity before opening
 * the purchase screen, and the rate button records that the app was rated.
 */
package app.main.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.activityimpl.AppListActivityAppLock;
import app.main.iap.ui.PremiumActivity;
import app.views.HomeFuntionView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pinpatternlock.applock.fingerprintunlock.R;

import topapp.messageprotected.features.ui.MessageRecommendAppsActivity;

import unnamed.BillingPrefs;
import unnamed.ToastUtils;
import unnamed.InterstitialGate;
import unnamed.Analytics;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the fragment fields
   * are cleared.
   */
  public View lvAnimHomeView;

  public View intruderSelfieView;

  public View messageSecurityView;

  public View mediaVaultView;

  public View fakeLockView;

  public View countdownEventView;

  public View rateAppView;

  /**
   * findRequiredView fails when an id is missing from the inflated layout. The quoted strings name
   * the field or method in that error.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvNumProtectedApp = Utils.findRequiredViewAsType(source, R.id.tv_num_protected_app, "field 'tvNumProtectedApp'", TextView.class);
    target.rvAppProtected = Utils.findRequiredViewAsType(source, R.id.rv_app_protected, "field 'rvAppProtected'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lv_anim_home, "field 'lvAnimHome' and method 'onClickLvAnimHome'");
    target.lvAnimHome = Utils.castView(view, R.id.lv_anim_home, "field 'lvAnimHome'", LottieAnimationView.class);
    lvAnimHomeView = view;
    // Same flow as the fragment's icon click: request code 1996 is what onActivityResult reads
    // back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (InterstitialGate.instance.showInterstitial(target.requireActivity(), "it_lock_app", "before", target.flow)) {
          target.action = "it_lock_app";
        } else {
          Analytics.logEvent(target.context, "log_home_click_applock");
          target.startActivityForResult(new Intent(target.context, AppListActivityAppLock.class), 1996);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.view_intruder_selfie, "field 'viewIntruderSelfie' and method 'onClickIntruderSelfire'");
    target.viewIntruderSelfie = Utils.castView(view, R.id.view_intruder_selfie, "field 'viewIntruderSelfie'", HomeFuntionView.class);
    intruderSelfieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The deferred case it_intruder_detection is handled in onResume by calling
        // openIntruderActivity.
        if (InterstitialGate.instance.showInterstitial(target.requireActivity(), "it_intruder_detection", "before", target.flow)) {
          target.action = "it_intruder_detection";
        } else {
          target.openIntruderActivity();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.view_message_security, "field 'viewMessageSecurity' and method 'onClickMessageSecurity'");
    target.viewMessageSecurity = Utils.castView(view, R.id.view_message_security, "field 'viewMessageSecurity'", HomeFuntionView.class);
    messageSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (InterstitialGate.instance.showInterstitial(target.requireActivity(), "it_message_security", "before", target.flow)) {
          target.action = "it_message_security";
        } else {
          Analytics.logEvent(target.context, "log_home_click_message_security");
          target.startActivity(new Intent(target.context, MessageRecommendAppsActivity.class));
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.view_media_vault, "field 'viewMediaVault' and method 'onClickMediaVault'");
    target.viewMediaVault = Utils.castView(view, R.id.view_media_vault, "field 'viewMediaVault'", HomeFuntionView.class);
    mediaVaultView = view;
    // Delegates to the fragment so the storage permission check and dialog run before any
    // interstitial.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMediaVault();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_fake_lock, "field 'viewFakeLock' and method 'onClickFakelock'");
    target.viewFakeLock = Utils.castView(view, R.id.view_fake_lock, "field 'viewFakeLock'", HomeFuntionView.class);
    fakeLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFakelock();
      }
    });
    target.llAdView = Utils.findRequiredViewAsType(source, R.id.ll_ad_view, "field 'llAdView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_countdown_event, "field 'llCoundownEvent' and method 'onClickPremium'");
    target.llCoundownEvent = Utils.castView(view, R.id.ll_countdown_event, "field 'llCoundownEvent'", ConstraintLayout.class);
    countdownEventView = view;
    // Without a network, only a toast is shown and the purchase screen is not opened.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (!Analytics.isNetworkAvailable(target.context)) {
          ToastUtils.show(target.context, target.getString(R.string.fake_lock_nointernet));
        } else {
          Analytics.logEvent(target.context, "log_home_click_premium");
          PremiumActivity.start(target.getLifecycleActivity());
        }
      }
    });
    target.tvSaleMessage = Utils.findRequiredViewAsType(source, R.id.tv_sale_message, "field 'tvSaleMessage'", TextView.class);
    target.tvCountdownEvent = Utils.findRequiredViewAsType(source, R.id.tv_countdown_event, "field 'tvCountdownEvent'", TextView.class);
    target.llPremiumDefault = Utils.findRequiredViewAsType(source, R.id.ll_premium_default, "field 'llPremiumDefault'", LinearLayout.class);
    // The rate button is not stored on the target; only its listener is installed and later
    // removed.
    view = Utils.findRequiredView(source, R.id.btn_rate_app, "method 'onClickLayoutRate'");
    rateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        Analytics.logEvent(target.context, "log_home_click_rate");
        Analytics.rateApp(target.context);
        // billingPrefs is set in initView, so it can still be null if the button is clicked
        // earlier.
        BillingPrefs billingPrefs = target.billingPrefs;
        if (billingPrefs != null) {
          billingPrefs.setRated(true);
        }
      }
    });
  }

  /**
   * Clearing target first makes a second call throw instead of touching cleared views. Fragment
   * fields are nulled, then each listener is detached and its reference dropped.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumProtectedApp = null;
    target.rvAppProtected = null;
    target.lvAnimHome = null;
    target.viewIntruderSelfie = null;
    target.viewMessageSecurity = null;
    target.viewMediaVault = null;
    target.viewFakeLock = null;
    target.llAdView = null;
    target.llCoundownEvent = null;
    target.tvSaleMessage = null;
    target.tvCountdownEvent = null;
    target.llPremiumDefault = null;

    lvAnimHomeView.setOnClickListener(null);
    lvAnimHomeView = null;
    intruderSelfieView.setOnClickListener(null);
    intruderSelfieView = null;
    messageSecurityView.setOnClickListener(null);
    messageSecurityView = null;
    mediaVaultView.setOnClickListener(null);
    mediaVaultView = null;
    fakeLockView.setOnClickListener(null);
    fakeLockView = null;
    countdownEventView.setOnClickListener(null);
    countdownEventView = null;
    rateAppView.setOnClickListener(null);
    rateAppView = null;
  }
}
