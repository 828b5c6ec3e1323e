package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import topapp.messageprotected.models.AppInfoMesageSecurity;

/**
 * Lists the apps that have a launcher entry, once per package, without this app itself.
 */
public final class InstalledAppsLoader {
    public final Context context;

    public InstalledAppsLoader(Context context) {
        this.context = context;
    }

    public List<AppInfoMesageSecurity> load() {
        List<AppInfoMesageSecurity> apps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(launcher, 0);
        HashSet<String> seen = new HashSet<>();
        int id = 0;
        for (ResolveInfo info : infos) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(context.getPackageName()) || !seen.add(packageName)) {
                continue;
            }
            AppInfoMesageSecurity app = new AppInfoMesageSecurity();
            app.setId(id++);
            app.setPackageName(packageName);
            app.setName(String.valueOf(info.loadLabel(pm)));
            app.setAppIcon(info.loadIcon(pm));
            apps.add(app);
        }
        return apps;
    }
}
