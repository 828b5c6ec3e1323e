/*
 * Host screen for PremiumFragment. launch throttles repeat starts and opens the screen for a
 * result, and onCreate adds the fragment, with a close callback, into view_holder. onPause records
 * which of four promotion periods the current time falls in, and a back press returns RESULT_OK
 * only for non-premium users.
 */
package app.main.iap.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.BillingPrefs;
import unnamed.PremiumCloseCallback;
import unnamed.PremiumUtils;
import unnamed.ResetLaunchFlagTask;

public class PremiumActivity extends BaseActivity2 {
    @BindView(R.id.view_holder)
    public FrameLayout viewHolder;
    public boolean showOffers;
    public PremiumFragment premiumFragment;

    /**
     * Static, so one flag is shared by every launch in the process.
     */
    public static boolean isLaunchAllowed = true;
    /**
     * Calls are dropped while isLaunchAllowed is false. This class sets the flag back to true only
     * when posting the delayed reset task throws, and after that the activity starts with request
     * code 1212 either way.
     */
    public static void launch(Activity activity) {
        if (!isLaunchAllowed)
            return;
        isLaunchAllowed = false;
        try {
            new Handler().postDelayed(ResetLaunchFlagTask.instance, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
            isLaunchAllowed = true;
        }
        activity.startActivityForResult(new Intent(activity, PremiumActivity.class), 1212);
    }

    @Override
    public void onBackPressed() {
        // Premium users leave with the default RESULT_CANCELED; everyone else returns RESULT_OK to
        // the launcher.
        boolean overridePending = !PremiumUtils.isPremium();
        if (overridePending) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOffers = !PremiumUtils.isPremium();
        AppUtils.logEvent(this, "APPLOCK_BILLING_CLICK_CREATE");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction= fm.beginTransaction();
        if (premiumFragment == null) {
            PremiumFragment.PremiumFragmentCallback callback = new PremiumCloseCallback(this);
            PremiumFragment fragment = new PremiumFragment();
            // The callback is attached before the add is committed, so it is already set when the
            // fragment runs and may call notifyFinished.
            fragment.callback=callback;
            premiumFragment = fragment;
        }
        // add the fragment, or show it if it is already added
        if (!premiumFragment.isAdded()) {
            fragmentTransaction.add(R.id.view_holder, premiumFragment, "premium");
        } else {
                fragmentTransaction.show(premiumFragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppUtils.logEvent(this, "APPLOCK_BILLING_ACTIVITY_DESTROY");
    }

    @Override
    public void onPause() {
        super.onPause();
        BillingPrefs billingPrefs = BillingPrefs.instance;
        // The bounds are strict, so a time exactly equal to a start or an end matches nothing.
        // When no period matches, setActivePeriod is not called.
        long now = System.currentTimeMillis();
        // store the first of the periods 1..4 that contains the current time
        for (int period = 1; period < 5; period++) {
            long start = PremiumUtils.getPeriodStartTime(period);
            long end = PremiumUtils.getPeriodEndTime(period);
            if (now > start && now < end) {
                billingPrefs.setActivePeriod(period);
                return;
            }
        }
    }

    @Override
    public int layout() {
        return R.layout.az;
    }
}
