/*
 * Observer for a single picked image path. A null or empty path, or an error, just finishes
 * CustomWallpaperActivity. A real path sets the selected theme id to -1, returns the path under
 * extra_path_item_gallery with RESULT_OK, and then finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import securitylock.fingerlock.features.lockscreen.fingerprint.CustomWallpaperActivity;
import securitylock.fingerlock.pref.Prefs;

public class WallpaperPickCallback implements SingleObserver<Object> {
    public final CustomWallpaperActivity mActivity;

    public WallpaperPickCallback(CustomWallpaperActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object value) {
        // The cast throws ClassCastException if the emitted value is not a String.
        String it = (String) value;
        if (TextUtils.isEmpty(it)) {
            mActivity.finish();
            return;
        }

        // The preference is written before setResult and finish, so it is already stored when the
        // caller receives the result.
        Prefs.getInstance(mActivity).setIdThemeSelected(-1);
        Intent result = new Intent();
        result.putExtra("extra_path_item_gallery", it);
        mActivity.setResult(Activity.RESULT_OK, result);
        mActivity.finish();
    }

    @Override
    public void onError(Throwable e) {
        mActivity.finish();
    }
}
