package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import securitylock.fingerlock.core.FloatLockWindow;

/**
 * Sets the saved crack-screen picture as the background of the lock view's picture layer.
 */
public final class CrackScreenImageTarget extends CustomTarget<Bitmap> {
    public final FloatLockWindow window;
    public final RelativeLayout pictureBackground;

    public CrackScreenImageTarget(FloatLockWindow window, RelativeLayout pictureBackground) {
        this.window = window;
        this.pictureBackground = pictureBackground;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        pictureBackground.setBackground(new BitmapDrawable(window.context.getResources(), resource));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
