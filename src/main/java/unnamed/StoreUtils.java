package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Helpers of the cross-promotion's store links.
 */
public final class StoreUtils {
    /** Text added to a promoted app's id in its store link; none is set, so the link is the id. */
    public static String linkSuffix = "";

    private StoreUtils() {
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
