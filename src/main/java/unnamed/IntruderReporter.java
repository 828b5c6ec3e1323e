package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;

import java.util.HashSet;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.features.intruder.camera.EmailInRuderModel;
import securitylock.fingerlock.pref.Prefs;

/**
 * Mails an intruder capture to the confirmed address through the mail server. Sending happens
 * only while mail alerts are on (which needs premium) and an address is confirmed. No endpoint
 * for this mail is named anywhere in the app, so it goes to the server that the setting
 * applock.server names, with the address encrypted like the other mail requests; without that
 * setting, or when the request fails, the photo paths are kept as unsent (IntruderSyncCallback).
 */
public class IntruderReporter {
    public final Context appContext;

    public IntruderReporter(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public void send(EmailInRuderModel model, HashSet<String> paths) {
        Prefs prefs = Prefs.getInstance(appContext);
        if (!prefs.isActiveSendIntrusderByMail() || TextUtils.isEmpty(model.getEmailRecipient())) {
            return;
        }
        String server = System.getProperty("applock.server");
        if (server == null) {
            new IntruderSyncCallback(this, paths).onError(null);
            return;
        }
        AndroidNetworking.post(server + "/intruder")
                .addHeaders("S-LOCK", AppLockManager.getInstance(appContext).getTokenAppValue())
                .setPriority(Priority.MEDIUM)
                .addBodyParameter("email", AppUtils.encryptViaSecurity(model.getEmailRecipient()).replace("\n", "").trim())
                .addBodyParameter("app_name", model.getAppName() == null ? "" : model.getAppName())
                .addBodyParameter("time", model.getTime())
                .addBodyParameter("version_app", model.getVersionApp())
                .addBodyParameter("image", model.getImageString())
                .build()
                .getAsString(new IntruderSyncCallback(this, paths));
    }
}
