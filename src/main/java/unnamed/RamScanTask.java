package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Scans the running apps through ActivityManager, off the main thread: every other installed
 * package that has a running process, in the order the system lists them, each once. Their labels
 * and icons go into the session's AppCache.
 */
public class RamScanTask implements Callable<List<String>> {
    public final Context context;
    public final AppCache cache;

    /** The session is the one whose screen is given as context; its cache is the one given. */
    public RamScanTask(Context context, SessionManager.Session session, AppCache cache) {
        this.context = context;
        this.cache = cache;
    }

    @Override
    public List<String> call() {
        List<String> packages = new ArrayList<>();
        // The screen may be gone already (the session holds it weakly): nothing to scan for.
        if (context == null) {
            return packages;
        }
        Flags.enabled = true;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return packages;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String[] processPackages = process.pkgList != null ? process.pkgList : new String[]{process.processName};
            for (String packageName : processPackages) {
                if (!Flags.enabled) {
                    return packages;
                }
                if (context.getPackageName().equals(packageName) || packages.contains(packageName)) {
                    continue;
                }
                ApplicationInfo info;
                try {
                    info = packageManager.getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    continue;
                }
                AppCache.Entry entry = cache.new Entry();
                entry.label = String.valueOf(info.loadLabel(packageManager));
                entry.drawable = info.loadIcon(packageManager);
                synchronized (cache.entries) {
                    cache.entries.put(packageName, entry);
                }
                packages.add(packageName);
            }
        }
        return packages;
    }
}
