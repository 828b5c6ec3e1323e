/*
 * Splash screen that builds four onboarding pages sharing one title style and one description
 * style, and sets up premium, ad, lock and referrer state when created. scheduleLaunch waits until
 * isLaunchReady is true and then, only once, posts launchNextScreen after 1.5 seconds. onDestroy
 * removes every posted callback, so a destroyed activity never launches. setupPolicyText builds a
 * line whose trailing privacy-policy title opens PolicyActivity. The back button is ignored.
 */
package app.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.splash.TextConfig;
import app.update.PolicyActivity;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.Objects;

import securitylock.fingerlock.AppLockManager;

import topapp.messageprotected.MessageSecurityManager;

import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.BaseSplashActivity;
import unnamed.OnboardingItem;
import unnamed.Preconditions2;
import unnamed.PremiumStatusListener;
import unnamed.ReferrerContext;

public class SplashActivity extends BaseSplashActivity {

    public final Handler handler = new Handler();

    public final OnboardingItem page2;
    public final OnboardingItem page3;
    public final OnboardingItem page1;
    public final OnboardingItem page4;

    public final TextConfig titleConfig;
    public final TextConfig descConfig;

    /**
     * This runs at construction, before onCreate, so MainApplication.current must already be set.
     * All four pages share the same two TextConfig objects, so changing one config changes every
     * page.
     */
    public SplashActivity() {
        titleConfig = new TextConfig();
        titleConfig.textColor = R.color.cm;
        titleConfig.allCaps = true;
        titleConfig.gravity = android.view.Gravity.CENTER;
        titleConfig.textSize = R.dimen.sp38;

        descConfig = new TextConfig();
        descConfig.textColor = R.color.cq;
        descConfig.gravity = android.view.Gravity.CENTER;
        descConfig.textSize = R.dimen.sp24;

        page1 = new OnboardingItem("",  MainApplication.current.getString(R.string.onboarding_desc_1), R.drawable.pd, titleConfig, descConfig);
        page2 = new OnboardingItem("", MainApplication.current.getString(R.string.onbroading_desc_2), R.drawable.pe, titleConfig, descConfig);
        page3 = new OnboardingItem("",  MainApplication.current.getString(R.string.onboarding_desc_3), R.drawable.pf, titleConfig, descConfig);
        page4 = new OnboardingItem("",  MainApplication.current.getString(R.string.onboarding_desc_4), R.drawable.pg, titleConfig, descConfig);
        addPages(page1, page2, page3, page4);
    }
    /**
     * Set on the first accepted scheduleLaunch, so repeated calls cannot queue a second launch.
     */
    public boolean launched = false;

    public static final int spanFlags;

    public void setupPolicyText(TextView tvCombined) {
        if (tvCombined != null) {
            String part1 = this.getResources().getString(R.string.about_app_policy_first_part).trim() + " ";
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(part1);
            spannableBuilder.append(this.getResources().getString(R.string.about_app_privacy_policy_title).trim());
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SplashActivity activity = SplashActivity.this;
                    Objects.requireNonNull(activity);
                    activity.startActivity(new Intent(activity, PolicyActivity.class));
                }
            };
            // The start index counts back from the end by the title's length. For example, a first
            // part "Read our " of 9 characters plus the title "Privacy Policy" gives a length of
            // 23, so the span covers 9 to 23.
            int startIndex = spannableBuilder.length() - this.getResources().getString(R.string.about_app_privacy_policy_title).length();
            int endIndex = spannableBuilder.length();
            spannableBuilder.setSpan(clickableSpan1, startIndex, endIndex, spanFlags);
            tvCombined.setMovementMethod(LinkMovementMethod.getInstance());
            // A highlight colour of 0 is fully transparent, so tapping the link leaves no tinted
            // background.
            tvCombined.setHighlightColor(0);
            tvCombined.setText(spannableBuilder, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.migrateLegacyDatabase(this, null);
        // Failures from registering the premium listener or from the daily reset are printed and
        // ignored, so the splash still proceeds.
        try {
            Preconditions2.setPremiumListener(this, PremiumStatusListener.INSTANCE);
            AdManager.getInstance().checkDailyReset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppLockManager.getInstance(SplashActivity.this).initApplockDataSplash();
        MessageSecurityManager.getInstance().initApplockDataSplash();
        // How the app was installed, from Google Play's install referrer.
        new ReferrerContext(this).start();
    }

    @Override
    public void scheduleLaunch() {
        // Calls made before everything is ready return without setting launched, so a later call
        // can still schedule the launch.
        if(!isLaunchReady())
            return;
        if(!launched) {
            launched = true;
            handler.postDelayed(this::launchNextScreen, 1500);
        }
    }


    /**
     * The empty body swallows the back press, so the user cannot leave the splash with it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // A null token tells the handler to drop all pending callbacks and messages, including
            // the delayed launch.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    static {
        spanFlags = 0;
    }
}
