/*
 * Guides the user to lock this app in the system recent-tasks screen. On API levels below 24 the
 * button opens recents through reflection on the status bar service; otherwise, or if that fails,
 * it only shows an instruction toast. Each time the activity stops, a handler message polls the
 * foreground activity class every 200 ms until a known recents activity is seen, which marks done
 * and relabels the button; tapping it then finishes the activity.
 */
package topapp.applockfinger;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.reflect.Method;

import topapp.applockfinger.core.rom.impl.IRom;
import topapp.applockfinger.pref.PrefsUtils;

import unnamed.PermissionChecker;
import unnamed.BaseActivity;
import unnamed.SupportActionBarWrapper;
import unnamed.ToastUtils;
import unnamed.ForegroundAppDetector;
import unnamed.HuaweiRom;

public class LockedInRecentsActivityAppLock extends BaseActivity {
    public Button okButton;
    /**
     * Set once recents has been opened or detected; the button then only finishes the activity.
     */
    public boolean done;
    /**
     * Elapsed-realtime stamp of the latest onResume, compared in onStop.
     */
    public long lastResumeTime;
    /**
     * Counts re-posted polls for this instance; it is never reset, so all stops together get at
     * most 10 retries.
     */
    public int retryCount;

    public ForegroundAppDetector recentsChecker;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Refreshes the detector so currentClassName reflects the current foreground activity.
            recentsChecker.refresh();
            String currentClassName = recentsChecker.currentClassName;
            new StringBuilder().append("currentClassName: ").append(currentClassName);
            // Only these two recents class names count as success.
            if ("com.android.systemui.recents.RecentsActivity".equals(currentClassName)
                    || "com.coloros.recents.RecentsActivity".equals(currentClassName)) {
                if (PermissionChecker.currentRom instanceof HuaweiRom) {
                    ToastUtils.show(LockedInRecentsActivityAppLock.this, R.string.lock_recent_2_huawei);
                } else {
                    ToastUtils.show(LockedInRecentsActivityAppLock.this, R.string.lock_recent_2);
                }
                done = true;
                okButton.setText(R.string.done);
            } else if (retryCount < 10) {
                ToastUtils.show(LockedInRecentsActivityAppLock.this, R.string.lock_recent_2);
                handler.sendEmptyMessageDelayed(1, 200);
                retryCount++;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locked_recents);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        overridePendingTransition(0, 0);
        recentsChecker = new ForegroundAppDetector(getApplicationContext());
        tvTitle.setText(R.string.whitelist);
        SupportActionBarWrapper supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }
        TextView mTv2 = (TextView) findViewById(R.id.tv_2);
        LottieAnimationView mLav = (LottieAnimationView) findViewById(R.id.lav);
        okButton = (Button) findViewById(R.id.bt_ok);
        IRom rom = PermissionChecker.currentRom;
        // The animation plays only on ROMs that report the recents lock is allowed, using the
        // ROM's own JSON file and the "recents/images" assets.
        if (rom.isAllowRecentsTaskPermission()) {
            mLav.setImageAssetsFolder("recents/images");
            mLav.setAnimation(rom.getFileJsonName());
            mLav.playAnimation();
        }
        if (rom instanceof HuaweiRom) {
            mTv2.setText(R.string.lock_recent_2_huawei);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending polls so the handler does not touch the views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        lastResumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is saved only if the screen stayed visible for more than 2000 ms; e.g. resumed
        // at 10000 ms and stopped at 12500 ms gives 2500 ms, so it is set.
        if (SystemClock.elapsedRealtime() - lastResumeTime > 2000) {
            PrefsUtils.getInstance(this).setPreLockedRecent(true);
        }
        // Polling starts on every stop, whether or not the flag was saved.
        handler.sendEmptyMessageDelayed(1, 200);
    }

    public void openRecentTask(View view) {
        if (done) {
            finish();
        } else {
            // From API 24 on, only the instruction toast is shown and done is not set here;
            // detection is left to the polling.
            if (Build.VERSION.SDK_INT >= 24) {
                ToastUtils.show(LockedInRecentsActivityAppLock.this, R.string.lock_recent_1);
            } else {
                boolean toggle = false;
                try {
                    // Gets the status bar binder from ServiceManager, loads its interface class by
                    // descriptor, takes that class's first nested class as the stub, and calls
                    // toggleRecentApps on the interface; any exception leaves toggle false.
                    Class<?> serviceManagerClazz = Class.forName("android.os.ServiceManager");
                    Method getService = serviceManagerClazz.getMethod("getService", String.class);
                    IBinder binder = (IBinder) getService.invoke(serviceManagerClazz, "statusbar");
                    Class<?> statusbarClazz = Class.forName(binder.getInterfaceDescriptor());
                    Class<?> stubClazz = statusbarClazz.getClasses()[0];
                    Method asInterface = stubClazz.getMethod("asInterface", IBinder.class);
                    Object statusbarService = asInterface.invoke(null, binder);
                    Method clearAll = statusbarClazz.getMethod("toggleRecentApps");
                    clearAll.setAccessible(true);
                    clearAll.invoke(statusbarService);
                    toggle = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!toggle) {
                    ToastUtils.show(LockedInRecentsActivityAppLock.this, R.string.lock_recent_1);
                } else {
                    done = true;
                    okButton.setText(R.string.done);
                }
            }
        }
    }
}
