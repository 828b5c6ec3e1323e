/*
 * Returns a package's signing certificates by calling PackageManager.getPackageInfo with flag 64,
 * which is GET_SIGNATURES.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class LegacySignatureProvider extends ProviderResolver {
    @Override
    public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, 64).signatures;
    }
}
