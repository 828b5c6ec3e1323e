/*
 * Shows a non-cancelable dialog with up to three permission rows: usage-stats access, drawing over
 * other apps and auto-start. onCreate sets up the window, then init finds the views, attaches the
 * switch listeners and hides each row that does not apply or is already granted. Turning a switch
 * on opens the ROM's request screen and posts a delayed message to PermitHandler. For usage and
 * overlay access, the handler polls until access appears and then starts the main activity. For
 * auto-start, it rechecks everything once and dismisses the dialog when all rows are granted.
 * checkSelfPermission relies on the row visibilities that init sets, so it must run after
 * onCreate.
 */
package securitylock.fingerlock.dialog;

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
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.core.rom.impl.IRom;
import securitylock.fingerlock.views.PermitIndicatorLayout;
import securitylock.fingerlock.views.PermitLinearLayout;

import unnamed.AppUtils;
import unnamed.RomProvider;

public class PermitDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {

    private SwitchCompat scAppUsage;
    private SwitchCompat scOverdraw;
    private SwitchCompat scAutoRun;
    private PermitLinearLayout pllContent;
    private PermitIndicatorLayout llUsage;
    private PermitIndicatorLayout llOverdraw;
    private PermitIndicatorLayout llAutoRun;

    /**
     * Handles the polling for all three request paths; checkSelfPermission clears every pending
     * message on it, not only the overlay ones.
     */
    public Handler messagePermitOverdraw = new PermitHandler();
    /**
     * Cached overlay grant, set true by init when the overlay row is hidden, set true by
     * checkSelfPermission once canDrawOverlays reports it, and writable from outside through
     * setPermissionDrawOverlay.
     */
    private boolean isPermissionDrawOverlay;

    /**
     * The owner activity is stored because onCheckedChanged hands getOwnerActivity to the ROM
     * request calls.
     */
    public PermitDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
    }

    private void init(){
        pllContent = (PermitLinearLayout)findViewById(R.id.pll_content);
        llUsage = (PermitIndicatorLayout)findViewById(R.id.ll_usage);
        llOverdraw = (PermitIndicatorLayout)findViewById(R.id.ll_overdraw);
        llAutoRun = (PermitIndicatorLayout)findViewById(R.id.ll_autoRun);

        scAutoRun = (SwitchCompat)findViewById(R.id.sc_auto_run);

        scOverdraw = (SwitchCompat)findViewById(R.id.sc_overdraw);
        scAppUsage = (SwitchCompat)findViewById(R.id.sc_app_usage);
        TextView tvSub = (TextView)findViewById(R.id.tv_permission_subtitle);

        Context context = getContext();
        tvSub.setText(context.getString(R.string.grant_permission_desc, context.getString(R.string.app_name)));

        scAppUsage.setOnCheckedChangeListener(this);
        scOverdraw.setOnCheckedChangeListener(this);
        scAutoRun.setOnCheckedChangeListener(this);

        IRom rom = RomProvider.rom;
        // The usage row is hidden below Lollipop or when usage stats are already available.
        if(!rom.isLollipop() || rom.hasUsageStats(getContext())){
            llUsage.setVisibility(View.GONE);
        }
        boolean supD = rom.checkNotDrawOverlays(getContext());
        // The overlay row is hidden when checkNotDrawOverlays is false or overlay drawing is
        // already allowed; either way the cached flag becomes true.
        if(!supD || RomProvider.canDrawOverlays(getContext())){
            llOverdraw.setVisibility(View.GONE);
            isPermissionDrawOverlay = true;
        }
        // The auto-start row is hidden when the ROM offers no auto-start permission or
        // getPermission already reports it granted.
        if(!rom.isAllowAutoStartPermission() || rom.getPermission(getContext())){
            llAutoRun.setVisibility(View.GONE);
        }
    }

    @SuppressLint("WrongConstant")
    public static void startMain(Context context) {
        Intent i = new Intent();
        AppLockManager instance = AppLockManager.getInstance(context);
        Class<?> cls = instance.getMainActivityClass();
        i.setClass(context, cls);
        // NEW_TASK is needed because the handler passes the dialog's context rather than an
        // activity; CLEAR_TOP with SINGLE_TOP brings back an existing main activity instead of
        // stacking a new one.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(i);
    }

    // Refreshes the switches and returns true only when every shown permission is granted;
    // the first missing one is highlighted.
    public boolean checkSelfPermission(){
        // Cancels any polls still pending, so a refresh does not race a delayed handler message.
        messagePermitOverdraw.removeCallbacksAndMessages(null);
        boolean result = true;
        boolean enable = true;
        boolean enableAutorun = true;

        if(llUsage.getVisibility() == View.VISIBLE) {
            Context context = getContext();
            boolean g = RomProvider.rom.hasUsageStats(context);
            // The listener is detached around setChecked, so this programmatic change does not
            // call onCheckedChanged and reopen the request screen.
            scAppUsage.setOnCheckedChangeListener(null);
            scAppUsage.setChecked(g);
            // A granted switch becomes non-clickable, so the user cannot turn it back off.
            scAppUsage.setClickable(!g);
            llUsage.active = g;
            llUsage.invalidate();
            scAppUsage.setOnCheckedChangeListener(this);
            result &= g;
            // enable and enableAutorun make sure only the first missing row animates. For example,
            // if usage and overlay are both missing, only sc_app_usage animates, because enable is
            // false when the overlay check runs.
            enable = g;
            enableAutorun = g;
            if(!g){
                pllContent.startAnimation(R.id.sc_app_usage);
            }
        }
        if(llOverdraw.getVisibility() == View.VISIBLE) {
            // Starts from the cached flag, so a grant recorded through setPermissionDrawOverlay
            // counts even before canDrawOverlays reports it.
            boolean g = isPermissionDrawOverlay;
            if(RomProvider.canDrawOverlays(getContext())) {
                isPermissionDrawOverlay = true;
                g = true;
                // Once overlay access is confirmed, the pending overlay poll and the op-changed
                // listener are no longer needed.
                removeMessages();
                AppLockManager.getInstance(getContext()).
                        destroyOpChangedListener();
            }
            scOverdraw.setOnCheckedChangeListener(null);
            scOverdraw.setChecked(g);
            llOverdraw.active = g;
            llOverdraw.invalidate();
            scOverdraw.setClickable(!g);
            scOverdraw.setOnCheckedChangeListener(this);
            result &= g;
            // When overlay is missing, the auto-run highlight is suppressed even if usage was
            // granted.
            enableAutorun &= g;

            if(!g && enable){
                pllContent.startAnimation(R.id.sc_overdraw);
            }
        }

        if(llAutoRun.getVisibility() == View.VISIBLE) {
            boolean g = RomProvider.rom.getPermission(getContext());
            scAutoRun.setOnCheckedChangeListener(null);
            scAutoRun.setChecked(g);
            llAutoRun.active = g;
            llAutoRun.invalidate();
            scAutoRun.setOnCheckedChangeListener(this);
            result &= g;

            if(!g && enableAutorun){
                pllContent.startAnimation(R.id.sc_auto_run);
            }
        }

        return result;
    }

    public void setPermissionDrawOverlay(boolean permissionDrawOverlay) {
        isPermissionDrawOverlay = permissionDrawOverlay;
    }

    public boolean isPermissionDrawOverlay() {
        return isPermissionDrawOverlay;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only switching on does anything. A switch that is already granted is unclickable, so
        // switching off never starts a request.
        if(isChecked) {
            Activity activity = getOwnerActivity();
            int id = buttonView.getId();
            if (id == R.id.sc_overdraw) {
                RomProvider.rom.requestPermission(activity);
                // The first check comes 200 ms after the request screen opens. After that, the
                // handler re-polls every 160 ms.
                messagePermitOverdraw.sendMessageDelayed(
                        messagePermitOverdraw.obtainMessage(PermitHandler.MSG_PERMIT_OVERDRAW), 200);

                // Registers this dialog with the manager's op-changed listener; that listener is
                // destroyed once overlay access is confirmed.
                AppLockManager.getInstance(getContext()).initOpChangedListener(this);
            } else if (id == R.id.sc_app_usage) {
                RomProvider.rom.requestUsageStatsPermission(activity);
                messagePermitOverdraw.sendMessageDelayed(
                        messagePermitOverdraw.obtainMessage(PermitHandler.MSG_PERMIT_LOLLIPOP), 200);
            }else if(id == R.id.sc_auto_run){
                messagePermitOverdraw.sendMessageDelayed(
                        messagePermitOverdraw.obtainMessage(PermitHandler.MSG_PERMIT_AUTO_RUN), 200);
                // The auto-run check is posted before setPermission runs. It is a single check
                // that does not repeat.
                RomProvider.rom.setPermission(activity);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if(window!= null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.7f);
        }
        setContentView(R.layout.dialog_permit);
        // This, together with the empty onBackPressed, keeps the user from closing the dialog by
        // tapping outside or pressing back.
        setCanceledOnTouchOutside(false);
        init();
    }

    public void removeMessages(){
        messagePermitOverdraw.removeMessages(PermitHandler.MSG_PERMIT_OVERDRAW);
    }

    @Override
    public void onBackPressed() {
    }

    @SuppressLint("HandlerLeak")
    public class PermitHandler extends Handler{

        public static final int MSG_PERMIT_OVERDRAW = 101;
        public static final int MSG_PERMIT_LOLLIPOP = 100;
        public static final int MSG_PERMIT_AUTO_RUN = 102;

        @Override
        public void handleMessage(Message msg) {
            // The message codes are 100 for usage, 101 for overlay and 102 for auto-run.
            int m = msg.what;
            if(m == MSG_PERMIT_LOLLIPOP){
                // Usage access is checked here with AppUtils.hasUsageStatsAccess, not with the ROM
                // check used in init. When it is granted, the main activity starts without this
                // handler dismissing the dialog.
                if(AppUtils.hasUsageStatsAccess(getContext())){
                    startMain(getContext());
                }else{
                    messagePermitOverdraw.sendMessageDelayed(
                            obtainMessage(MSG_PERMIT_LOLLIPOP), 160);
                }
            }else if(m == MSG_PERMIT_OVERDRAW){
                if(RomProvider.canDrawOverlays(getContext())) {
                    AppLockManager.getInstance(getContext()).
                            destroyOpChangedListener();

                    startMain(getContext());
                }else{
                    // The overlay check keeps rescheduling every 160 ms until it is granted, or
                    // until removeMessages or checkSelfPermission cancels it.
                    messagePermitOverdraw.sendMessageDelayed(
                            obtainMessage(MSG_PERMIT_OVERDRAW), 160);
                }
            }else if(m == MSG_PERMIT_AUTO_RUN){
                // Runs checkSelfPermission once. If any shown row is still missing, nothing is
                // reposted and the dialog stays open, with the first missing row highlighted.
                if(checkSelfPermission()){
                    dismiss();
                }
            }
        }
    }
}
