/*
 * Listener that, when media hiding reports success, sets RESULT_OK on the FileHideActivity and
 * finishes it, so the starting activity receives that result.
 */
package unnamed;

import android.app.Activity;

import securitylock.fingerlock.features.mediavault.callback.OnHideMediasListener;
import securitylock.fingerlock.features.mediavault.filevault.FileHideActivity;

public final class HideMediasCallback implements OnHideMediasListener {

    public final FileHideActivity mActivity;

    public HideMediasCallback(FileHideActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void onSuccess() {
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }
}
