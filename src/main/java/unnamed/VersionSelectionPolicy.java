/*
 * Module version policy that reads the local version and the remote version, passing true to zzb,
 * then sets selection by comparing the two.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class VersionSelectionPolicy implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult selectionResult = new DynamiteModule.VersionPolicy.SelectionResult();
        selectionResult.localVersion = versions.zza(context, moduleId);
        selectionResult.remoteVersion = versions.zzb(context, moduleId, true);
        int localVersion = selectionResult.localVersion;
        int remoteVersion = selectionResult.remoteVersion;
        // When both versions are 0, selection 0 is returned at once.
        if (localVersion == 0) {
            if (remoteVersion == 0) {
                selectionResult.selection = 0;
                return selectionResult;
            }
            localVersion = 0;
        }
        // Ties go to -1: local 5 and remote 5 give -1, local 3 and remote 5 give 1, and local 0
        // and remote 2 give 1.
        if (localVersion >= remoteVersion) {
            selectionResult.selection = -1;
        } else {
            selectionResult.selection = 1;
        }
        return selectionResult;
    }
}
