package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.installreferrer.api.InstallReferrerClient;

/**
 * Asks Google Play how the app was installed: start() connects to its install referrer service,
 * InstallReferrerListener keeps the campaign's source and medium in the default preferences, and
 * finish() closes the connection.
 */
public class ReferrerContext {
    public final InstallReferrerClient referrerClient;
    public final SharedPreferences prefs;

    public ReferrerContext(Context context) {
        referrerClient = InstallReferrerClient.newBuilder(context).build();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void start() {
        referrerClient.startConnection(new InstallReferrerListener(this));
    }

    public void finish() {
        referrerClient.endConnection();
    }
}
