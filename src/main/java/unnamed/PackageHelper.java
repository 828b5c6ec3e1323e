/*
 * Wraps PackageManager lookups in public, non-final instance methods, so subclasses can replace
 * them.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import java.util.List;

public class PackageHelper {
    public List<ResolveInfo> queryActivities(PackageManager packageManager, Intent intent, int flags) {
        throw null;
    }

    public ProviderInfo getProviderInfo(ResolveInfo resolveInfo) {
        throw null;
    }

    /**
     * Throws NameNotFoundException for an unknown package name. GET_SIGNATURES is the flag that
     * fills PackageInfo.signatures.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
