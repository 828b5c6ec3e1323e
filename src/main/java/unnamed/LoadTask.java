package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import securitylock.fingerlock.models.AppInfo;
import securitylock.fingerlock.pref.Prefs;

/**
 * Loads the apps the user can lock: the "recent apps" entry and every app with a launcher entry
 * except this one, each marked locked when it is in the locked set (backup_locked_apps), which
 * it also gives the activity as lockedPackages.
 */
public final class LoadTask implements SingleOnSubscribe<List<AppInfo>> {
    public final AppListActivity activity;

    public LoadTask(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(SingleEmitter<List<AppInfo>> emitter) {
        HashSet<String> locked = Prefs.getInstance(activity).lockedApps();
        // The activity hands this set to the adapter once the list is shown.
        activity.lockedPackages = locked;
        List<AppInfo> apps = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();

        AppInfo recentApps = new AppInfo();
        recentApps.setPackageName("applocksecurity.recentapps");
        recentApps.setName(activity.getString(R.string.recomend_recent_apps));
        recentApps.setAppIcon(ContextCompat.getDrawable(activity, R.drawable.ic_recent_apps));
        recentApps.setProtected(locked.contains("applocksecurity.recentapps"));
        apps.add(recentApps);
        seen.add("applocksecurity.recentapps");

        PackageManager packageManager = activity.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN, null);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(activity.getPackageName()) || !seen.add(packageName)) {
                continue;
            }
            CharSequence label = info.activityInfo.applicationInfo.loadLabel(packageManager);
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.setPackageName(packageName);
            app.setName(label.toString());
            app.setAppIcon(info.activityInfo.applicationInfo.loadIcon(packageManager));
            app.setProtected(locked.contains(packageName));
            apps.add(app);
        }
        emitter.onSuccess(apps);
    }
}
