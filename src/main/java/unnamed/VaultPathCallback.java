/*
 * Single-result observer that turns a resolved vault path into a directory access check on the
 * activity; errors are only printed.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

public class VaultPathCallback implements SingleObserver<String> {
    public final NewVaultManagerActivity activity;

    public VaultPathCallback(NewVaultManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String path) {
        // An empty or null path and the external storage root both map to null; any other path,
        // such as a subfolder of the root, is passed on as is.
        if (TextUtils.isEmpty(path)) {
            NewVaultManagerActivity.checkDirectoryAccess(activity, null);
        } else {
            if (TextUtils.equals(path, Environment.getExternalStorageDirectory().getAbsolutePath())) {
                NewVaultManagerActivity.checkDirectoryAccess(activity, null);
            } else {
                NewVaultManagerActivity.checkDirectoryAccess(activity, path);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
