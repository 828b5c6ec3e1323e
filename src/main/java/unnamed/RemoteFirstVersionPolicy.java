/*
 * Version policy that prefers the remote module: it returns selection 1 when iVersions.zzb reports
 * a nonzero remote version, otherwise asks iVersions.zza for the local version and returns
 * selection -1 when that is nonzero.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class RemoteFirstVersionPolicy
    implements DynamiteModule.VersionPolicy {


  @Override
  public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions iVersions) throws DynamiteModule.LoadingException {
    DynamiteModule.VersionPolicy.SelectionResult selectionResult = new DynamiteModule.VersionPolicy.SelectionResult();
    selectionResult.remoteVersion = iVersions.zzb(context, str, true);
    // Example: remote 0, local 5 gives selection -1 with localVersion 5; both 0 leave selection at
    // its default.
    if (selectionResult.remoteVersion != 0) {
      selectionResult.selection = 1;
    } else {
      selectionResult.localVersion = iVersions.zza(context, str);
      if (selectionResult.localVersion != 0) {
        selectionResult.selection = -1;
      }
    }
    return selectionResult;
  }

}
