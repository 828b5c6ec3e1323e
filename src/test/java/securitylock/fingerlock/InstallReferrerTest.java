package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * At start the app asks Google Play's install referrer service how it was installed and keeps the
 * campaign's source and medium.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest extends LockedPhone {

    private static final String PLAY = "com.android.vending";
    private static final String SERVICE = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";

    /** The phone's Play Store, whose referrer service answers with the install's referrer. */
    private void playStore(String referrer) {
        PackageInfo store = new PackageInfo();
        store.packageName = PLAY;
        store.versionCode = 83000000;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = PLAY;
        ServiceInfo service = new ServiceInfo();
        service.packageName = PLAY;
        service.name = SERVICE;
        service.applicationInfo = store.applicationInfo;
        store.services = new ServiceInfo[]{service};
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName component = new ComponentName(PLAY, SERVICE);
        IGetInstallReferrerService.Stub binder = new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle answer = new Bundle();
                answer.putString("install_referrer", referrer);
                return answer;
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component),
                component, binder);
    }

    @Test
    public void startKeepsTheCampaignOfTheInstall() throws Exception {
        playStore("utm_source=newsletter&utm_medium=email&utm_campaign=spring");
        host.launch();
        host.idle(100);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("newsletter", prefs.getString("app_source", null));
        assertEquals("email", prefs.getString("medium", null));
        assertTrue(prefs.getLong("time_log", 0) > 0);
    }
}
