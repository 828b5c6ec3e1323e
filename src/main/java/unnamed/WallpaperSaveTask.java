package unnamed;

import android.graphics.Bitmap;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;

import securitylock.fingerlock.features.lockscreen.fingerprint.CustomWallpaperActivity;

/**
 * Saves the wallpaper as the preview shows it to a file of the app's own, and hands on its path.
 */
public final class WallpaperSaveTask implements SingleOnSubscribe<String> {
    public final CustomWallpaperActivity activity;
    public final Bitmap bitmap;

    public WallpaperSaveTask(CustomWallpaperActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void subscribe(SingleEmitter<String> emitter) {
        File dir = new File(activity.getFilesDir(), "wallpaper");
        dir.mkdirs();
        File file = new File(dir, "wallpaper_" + System.currentTimeMillis() + ".jpg");
        activity.saveBitmap(file, bitmap);
        emitter.onSuccess(file.exists() ? file.getAbsolutePath() : "");
    }
}
