package topapp.messageprotected;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;

import app.main.MainApplication;

import unnamed.AppUtils;

/**
 * Process-wide holder for the message security feature: the host callback, and the start-up
 * clean-up of the protected messenger apps.
 */
public class MessageSecurityManager {

    @SuppressLint("StaticFieldLeak")
    private static MessageSecurityManager instance;

    private final Context mContext;
    private MessageSecurityCallback callback;

    private MessageSecurityManager(Context context) {
        this.mContext = context;
    }

    /**
     * Bound to the application context, so MainApplication.current must be set first.
     */
    public static synchronized MessageSecurityManager getInstance() {
        if (instance == null) {
            instance = new MessageSecurityManager(MainApplication.current.getApplicationContext());
        }
        return instance;
    }

    public MessageSecurityCallback getCallback() {
        return callback;
    }

    public MessageSecurityManager setCallback(MessageSecurityCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Loads the protected messenger apps and drops those that are no longer installed or enabled,
     * on a background thread, then tells NotifyService to reload the set. Emits how many are kept.
     */
    public void initApplockDataSplash() {
        Single.create((SingleOnSubscribe<Integer>) emitter -> {
            int kept = 0;
            try {
                HashSet<String> protectedApps = AppUtils.getLockedAppsSet(mContext);
                HashSet<String> savedApps = new HashSet<>();
                for (String packageName : protectedApps) {
                    try {
                        // Throws when the package is not installed; it is then left out.
                        ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(packageName, 0);
                        if (applicationInfo.enabled) {
                            savedApps.add(packageName);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                kept = savedApps.size();
                if (kept != protectedApps.size()) {
                    AppUtils.saveLockedApps(mContext, savedApps);
                    mContext.sendBroadcast(new Intent("applock_p_msg_config"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            emitter.onSuccess(kept);
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
