package app.main;

import android.app.Application;

import app.main.iap.ui.PremiumActivity;

import com.tencent.mmkv.MMKV;

import securitylock.fingerlock.AppLockManager;

import topapp.messageprotected.features.ui.MessageManagerNotifyCleanActivity;

import unnamed.BillingManager;

/**
 * The application. It keeps itself in current for code that has no Context at hand, and tells
 * AppLockManager which screens of the app to open.
 */
public class MainApplication extends Application {

    public static MainApplication current;

    @Override
    public void onCreate() {
        super.onCreate();
        current = this;
        MMKV.initialize(this);
        AppLockManager.getInstance(this)
                .setSplashActivityClass(SplashActivity.class)
                .setMainActivityClass(MainActivity.class)
                .setPremiumActivity(PremiumActivity.class)
                .setActivityPassWManager(PasswordManagerActivity.class)
                .setActivityMessageSecurity(MessageManagerNotifyCleanActivity.class);
        AppLockManager.getInstance(this).setActivityTheme(app.theme.ThemeActivity.class);
        BillingManager.instance.init(this);
    }
}
