package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import securitylock.fingerlock.core.FloatLockWindow;
import securitylock.fingerlock.features.fklockscreen.crackscreen.ShakeDetector;

/**
 * Crack-screen cover in the lock view: once the picture has shattered, the picture layer and the
 * shard view go away, shakes are no longer listened to, and the lock underneath shows.
 */
public final class CrackScreenDismissListener implements ShardAnimationListener {
    public final FloatLockWindow window;
    public final RelativeLayout pictureBackground;
    public final ShakeDetector detector;

    public CrackScreenDismissListener(FloatLockWindow window, RelativeLayout pictureBackground, ShakeDetector detector) {
        this.window = window;
        this.pictureBackground = pictureBackground;
        this.detector = detector;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        pictureBackground.setVisibility(View.GONE);
        if (detector.sensorManager != null) {
            detector.sensorManager.unregisterListener(detector);
        }
        ViewGroup container = window.binding.fkScreenLayout;
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationRepeat(View view) {
    }
}
