/*
 * Dialog that walks the user through up to three permissions: usage access, overlay drawing and
 * auto start, each shown as a row with a switch. initViews hides rows the ROM does not need or
 * that are already granted. Turning a switch on opens the ROM's settings screen and posts a
 * delayed message to MessageHandler, which polls and then either launches the main screen or
 * dismisses. checkSelfPermission refreshes the switches, highlights the first missing grant and
 * stops all pending polls.
 */
package topapp.applockfinger.dialog;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.internal.ads.zzbfr;

import topapp.applockfinger.AppLockManager;
import topapp.applockfinger.core.rom.impl.IRom;
import topapp.applockfinger.views.PermitIndicatorLayout;
import topapp.applockfinger.views.PermitLinearLayout;

import unnamed.PermissionChecker;

public class PermitDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {

    /**
     * Message codes posted to MessageHandler; handleMessage compares against the same values
     * written as literals.
     */
    static class MessageWhat {
        public static final int ACTION_REQUEST_USAGE_STATS = 100;
        public static final int ACTION_REQUEST_OVERDRAW = 101;
        public static final int ACTION_REQUEST_AUTO_START = 102;
    }

    /**
     * Polls the grant states. Codes 100 and 101 re-post themselves every 160 ms until granted,
     * then open the main screen. Code 102 is checked once and dismisses only when
     * checkSelfPermission reports every visible permission granted.
     */
    public class MessageHandler extends Handler {
        private MessageHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what == 100) {
                // The usage-access test here is zzbfr.COm4, not the ROM check used elsewhere in
                // the dialog.
                if (zzbfr.COm4(PermitDialog.this.getContext())) {
                    PermitDialog.startMain(PermitDialog.this.getContext());
                } else {
                    PermitDialog.this.messagePermitOverdraw.sendMessageDelayed(obtainMessage(100), 160);
                }
            } else if (what == 101) {
                if (PermissionChecker.checkOverdrawGranted(PermitDialog.this.getContext())) {
                    // Once overlay is granted, the op-changed listener registered in
                    // onCheckedChanged is torn down before the main screen opens.
                    AppLockManager.instance(PermitDialog.this.getContext()).destroyOpChangedListener();
                    PermitDialog.startMain(PermitDialog.this.getContext());
                    return;
                }
                PermitDialog.this.messagePermitOverdraw.sendMessageDelayed(obtainMessage(101), 160);
            } else if (what == 102 && PermitDialog.this.checkSelfPermission()) {
                PermitDialog.this.dismiss();
            }
        }
    }

    private PermitLinearLayout pllContent;

    private PermitIndicatorLayout llUsage;
    private PermitIndicatorLayout llOverdraw;
    private PermitIndicatorLayout llAutoRun;

    private SwitchCompat scAutoRun;
    private SwitchCompat scOverdraw;
    private SwitchCompat scAppUsage;

    /**
     * Once true, checkSelfPermission treats the overlay row as granted whatever the live check
     * says.
     */
    private boolean overdrawGranted;

    /**
     * Created without a Looper argument, so messages run on the looper of the thread that builds
     * the dialog; every poll shares this handler.
     */
    public Handler messagePermitOverdraw = new MessageHandler();

    public PermitDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
    }

    private void initViews() {
        pllContent = findViewById(R.id.pll_content);
        llUsage = findViewById(R.id.ll_usage);
        llOverdraw = findViewById(R.id.ll_overdraw);
        llAutoRun = findViewById(R.id.ll_autoRun);

        scAutoRun = findViewById(R.id.sc_auto_run);
        scOverdraw = findViewById(R.id.sc_overdraw);
        scAppUsage = findViewById(R.id.sc_app_usage);

        scAppUsage.setOnCheckedChangeListener(this);
        scOverdraw.setOnCheckedChangeListener(this);
        scAutoRun.setOnCheckedChangeListener(this);

        IRom rom = PermissionChecker.rom;

        // check usage permission
        if (!rom.isLollipop() || rom.hasUsageStats(getContext())) {
            llUsage.setVisibility(View.GONE);
        }

        // check overdraw permission
        if (!rom.checkNotDrawOverlays(getContext())
                || PermissionChecker.checkOverdrawGranted(getContext())) {
            llOverdraw.setVisibility(View.GONE);
            // The flag is set both when overlay is not required and when it is already granted.
            overdrawGranted = true;
        }

        // check auto launch setting
        if (!rom.isAllowAutoStartPermission() || rom.getPermission(getContext())) {
            llAutoRun.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the main activity class supplied by AppLockManager with a fixed flag set, from
     * whichever context the handler passes.
     */
    @SuppressLint("WrongConstant")
    public static void startMain(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AppLockManager.instance(context).getMainActivityClass());
        intent.setFlags(874512384);
        context.startActivity(intent);
    }

    public boolean checkSelfPermission() {
        // Removes every pending poll of all three codes before the states are read.
        messagePermitOverdraw.removeCallbacksAndMessages(null);

        boolean allGrant = true;
        // true while every visible permission checked so far is granted; only the first missing one is highlighted
        boolean checkPrevious = true;
        if (llUsage.getVisibility() == View.VISIBLE) {
            boolean usage = PermissionChecker.rom.hasUsageStats(getContext());

            // The listener is detached while the switch is set from code, so setChecked does not
            // reach onCheckedChanged and reopen the settings screen.
            scAppUsage.setOnCheckedChangeListener(null);
            scAppUsage.setChecked(usage);
            // A granted usage switch is disabled so it cannot be switched off.
            scAppUsage.setEnabled(!usage);
            llUsage.setChecked(usage);

            scAppUsage.setOnCheckedChangeListener(this);

            checkPrevious = usage;
            allGrant = allGrant & usage;
            if (!usage) {
                pllContent.highlightLine(R.id.sc_app_usage);
            }
        }

        if (llOverdraw.getVisibility() == View.VISIBLE) {

            // Starts from the cached flag and upgrades to true when the live check passes; a
            // failed live check does not clear a cached true.
            boolean overdraw = overdrawGranted;

            if (PermissionChecker.checkOverdrawGranted(getContext())) {
                overdrawGranted = true;
                overdraw = true;
                removeMessages();

                AppLockManager.instance(getContext()).destroyOpChangedListener();
            }

            scOverdraw.setOnCheckedChangeListener(null);
            scOverdraw.setChecked(overdraw);
            llOverdraw.setChecked(overdraw);
            scOverdraw.setEnabled(!overdraw);

            scOverdraw.setOnCheckedChangeListener(this);

            allGrant = allGrant & overdraw;
            // Example: with usage granted and both overlay and auto start missing, checkPrevious
            // is still true here, so only the overlay line is highlighted and the method returns
            // false.
            if (!overdraw && (checkPrevious)) {
                pllContent.highlightLine(R.id.sc_overdraw);
            }
            checkPrevious = checkPrevious & overdraw;
        }

        // Unlike the other two rows, the auto-start switch stays enabled after the grant.
        if (llAutoRun.getVisibility() == View.VISIBLE) {
            boolean autoRun = PermissionChecker.rom.getPermission(getContext());

            scAutoRun.setOnCheckedChangeListener(null);
            scAutoRun.setChecked(autoRun);
            llAutoRun.setChecked(autoRun);

            scAutoRun.setOnCheckedChangeListener(this);

            allGrant = allGrant & autoRun;
            if (!autoRun && (checkPrevious)) {
                pllContent.highlightLine(R.id.sc_auto_run);
            }
        }

        // True only when every visible row is granted; with all rows hidden it returns true.
        return allGrant;
    }

    public void setOverdrawGranted(boolean overdrawGranted) {
        this.overdrawGranted = overdrawGranted;
    }

    public boolean isOverdrawGranted() {
        return overdrawGranted;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a switch turned on triggers a request; turning one off does nothing here.
        if (isChecked) {
            int id = buttonView.getId();
            if (id == R.id.sc_overdraw) {
                Activity activity = getOwnerActivity();

                PermissionChecker.rom.requestPermission(activity);

                Handler handler = messagePermitOverdraw;
                // The first poll runs 200 ms after the settings screen is opened, then
                // MessageHandler re-posts every 160 ms.
                handler.sendMessageDelayed(handler.obtainMessage(MessageWhat.ACTION_REQUEST_OVERDRAW), 200);

                // Registers this dialog with AppLockManager's op-changed listener, which is
                // destroyed once overlay is found granted.
                AppLockManager.instance(getContext()).initOpChangedListener(this);

            } else if (id == R.id.sc_app_usage) {
                Activity activity = getOwnerActivity();

                PermissionChecker.rom.requestUsageStatsPermission(activity);

                Handler handler = messagePermitOverdraw;
                handler.sendMessageDelayed(handler.obtainMessage(MessageWhat.ACTION_REQUEST_USAGE_STATS), 200);
            } else if (id == R.id.sc_auto_run) {
                // For auto start, the single check is posted before the settings screen is opened.
                Handler handler = messagePermitOverdraw;
                handler.sendMessageDelayed(handler.obtainMessage(MessageWhat.ACTION_REQUEST_AUTO_START), 200);

                Activity activity = getOwnerActivity();

                PermissionChecker.rom.setPermission(activity);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.7f);

        setContentView(R.layout.dialog_permit);
        // Outside taps do not close the dialog, and onBackPressed below swallows the back key.
        setCanceledOnTouchOutside(false);
        initViews();
    }

    /**
     * Clears only pending overlay polls; usage and auto-start messages stay queued.
     */
    public void removeMessages() {
        messagePermitOverdraw.removeMessages(MessageWhat.ACTION_REQUEST_OVERDRAW);
    }

    @Override
    public void onBackPressed() {
    }
}
