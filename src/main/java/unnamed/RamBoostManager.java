package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps that the last RAM scan found, shared by the scan (DraviNiaActivity) and the boost that
 * stops them one by one (RamSolvingActivity).
 */
public final class RamBoostManager {
    private static final RamBoostManager instance = new RamBoostManager();

    public final List<String> apps = new ArrayList<>();

    private RamBoostManager() {
    }

    public static RamBoostManager getInstance() {
        return instance;
    }

    public void setApps(List<String> packages) {
        apps.clear();
        apps.addAll(packages);
    }

    /** Stops the app's background processes, as the system lets other apps do. */
    public void kill(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses(packageName);
    }
}
