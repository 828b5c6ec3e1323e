package unnamed;

import android.view.View;

import securitylock.fingerlock.core.FloatLockWindow;
import securitylock.fingerlock.features.fklockscreen.picturecover.PictureCoverView;

/**
 * Picture cover in the lock view: three quick taps on the hidden cell take the cover off, so the
 * lock underneath shows. Other touches change nothing.
 */
public final class PictureCoverListener implements PictureCoverView.OnPictureCoverListener {
    public final FloatLockWindow window;

    public PictureCoverListener(FloatLockWindow window) {
        this.window = window;
    }

    @Override
    public void onSuccess() {
        window.binding.fkScreenLayout.removeAllViews();
        window.binding.fkScreenLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFail() {
    }
}
