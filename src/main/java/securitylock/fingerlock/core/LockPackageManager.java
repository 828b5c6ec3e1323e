/*
 * Collects the package names of enabled apps that have a launcher activity, leaving out this app,
 * and saves them to Prefs. It also finds which package handles the system settings screen. Both
 * methods are static, and they catch and print exceptions instead of throwing them.
 */
package securitylock.fingerlock.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;

import securitylock.fingerlock.pref.Prefs;

public class LockPackageManager {

    /**
     * Returns the size of the set, which includes the fixed entry added first, so the result is at
     * least 1 even when the query fails; two enabled launcher apps, for example, give 3.
     */
    public static int listAppInfoPrefs(Context context) {
        String packageName;
        HashSet<String> hashSet = new HashSet<>();
        try {
            hashSet.add("applocksecurity.recentapps");
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            // Each entry has its own try block, so an app whose label or info lookup throws is
            // skipped and the loop goes on.
            for (ResolveInfo info : list) {
                try {
                    packageName = info.activityInfo.packageName;
                    // This app's own package is left out, and entries with an empty package name
                    // or label are skipped.
                    if (!packageName.equals(context.getPackageName())) {
                        String appName = (String) packageManager.getApplicationLabel(info.activityInfo
                                .applicationInfo);
                        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appName)) {
                            ApplicationInfo info2 = context.getPackageManager().getApplicationInfo
                                    (packageName,
                                            0);
                            // A package with several launcher activities shows up once for each of
                            // them; the contains check and the set keep a single copy, and
                            // disabled apps are dropped.
                            if (!hashSet.contains(packageName) && info2.enabled) {
                                hashSet.add(packageName);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!hashSet.isEmpty()) {
                Prefs.getInstance(context).setAllApps(hashSet);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return hashSet.size();
    }

    /**
     * Returns the package of the first activity that matches the settings intent under
     * default-only matching, or null when nothing matches, the name is empty or the query throws.
     */
    public static String querySettingPkgName(Context context) {
        try {
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(new Intent
                    ("android.settings.SETTINGS"), PackageManager.MATCH_DEFAULT_ONLY);
            if (list == null || list.size() == 0) {
                return null;
            }
            String string = list.get(0).activityInfo.packageName;
            if (!TextUtils.isEmpty(string)) {
                return string;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
