package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import securitylock.fingerlock.features.lockscreen.fingerprint.CustomWallpaperActivity;

/**
 * Draws the wallpaper saved before as the backdrop of the wallpaper screen, behind the clock.
 */
public final class WallpaperLoadListener extends CustomTarget<Bitmap> {
    public final CustomWallpaperActivity activity;

    public WallpaperLoadListener(CustomWallpaperActivity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        activity.container.setBackground(new BitmapDrawable(activity.getResources(), resource));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
