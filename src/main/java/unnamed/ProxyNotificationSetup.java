package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

public final class ProxyNotificationSetup implements Runnable {
    public final FirebaseMessaging messaging;

    public ProxyNotificationSetup(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public final void run() {
        // Delegation defaults to enabled when the manifest sets no value or the metadata cannot be
        // read.
        boolean z = true;
        FirebaseMessaging firebaseMessaging = this.messaging;
        Context context = firebaseMessaging.Z;
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when there is no application context.
        Context context2 = applicationContext == null ? context : applicationContext;
        // Runs only while this preference flag is unset. The flag is not written in this class.
        if (!context2.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
            try {
                Context appContext = context.getApplicationContext();
                PackageManager packageManager = appContext.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA; without it metaData is not filled
                    // in.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                    if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                        z = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Delegation stays enabled when the package info cannot be read.
            }
            // Below Android Q nothing is set up and the task returns at once.
            if (!PlatformVersion.isAtLeastQ()) {
                Tasks.forResult(null);
                return;
            }
            TaskCompletionSource source = new TaskCompletionSource<>();
            // Runs synchronously on this thread with the resolved delegation setting.
            new NotificationDelegationTask(context, z, source).run();
            source.getTask();
        }
    }
}
