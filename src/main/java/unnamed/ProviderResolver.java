/*
 * Adapts PackageHelper to content providers: the query calls
 * PackageManager.queryIntentContentProviders despite the method's name, and each result's
 * component comes from ResolveInfo.providerInfo.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.util.List;

public class ProviderResolver extends PackageHelper {
    @Override
    public List<ResolveInfo> queryActivities(PackageManager packageManager, Intent intent, int i) {
        return packageManager.queryIntentContentProviders(intent, i);
    }

    @Override
    public ProviderInfo getComponentInfo(ResolveInfo resolveInfo) {
        return resolveInfo.providerInfo;
    }
}
