/*
 * Lets the user pick an image, previews it over a lock-screen layout and saves it as the custom
 * lock wallpaper. onCreate loads the current wallpaper into the PhotoView and opens the system
 * image picker at once. The picked URI goes to WallpaperCropTask. Apply hands the view's drawing
 * cache to WallpaperSaveTask and stores index 50000. A cancelled or empty pick closes the screen,
 * as does a picker that cannot be launched.
 */
package topapp.applockfinger.features.lockscreen.fingerprint;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

import topapp.applockfinger.pref.PrefsUtils;
import topapp.applockfinger.views.LockScreenClock;

import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.MainExecutor;
import unnamed.WallpaperCropTask;
import unnamed.WallpaperSaveTask;
import unnamed.WallpaperTarget;
import unnamed.bj0;
import unnamed.jp0;

public class CustomWallpaperActivity extends BaseActivity implements View.OnClickListener {
    public PhotoView imageView;
    public View container;
    public AlphaAnimation blinkAnimation;
    public LockScreenClock clockView;
    /**
     * Apply is ignored while this is false, and this class never sets it to true itself.
     */
    public boolean wallpaperChosen = false;

    /**
     * Falls back to internal storage when getExternalFilesDir returns null. mkdirs creates only
     * the parent directory, not Croped itself.
     */
    public static File getCropDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null)
            dir = context.getFilesDir();
        dir.mkdirs();
        return new File(dir, "Croped");
    }

    public final void openImagePicker() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Request code 2017 is matched in onActivityResult. If no app can handle the intent,
            // the screen closes because there is nothing to edit.
            startActivityForResult(intent, 2017);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back-out from the picker, a null intent or an intent without a URI all fall through to
        // finish().
        if (resultCode == RESULT_OK && data != null && requestCode == 2017 && data.getData() != null) {
            try {
                Uri uri = data.getData();
                WallpaperCropTask wcrTask = new WallpaperCropTask(this);
                wcrTask.execute(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_apply) {
            if (wallpaperChosen) {
                // The bitmap is the PhotoView as currently drawn, so the user's pan and zoom carry
                // into it. The screen finishes right after handing it over. A null cache skips the
                // save but still stores 50000 and returns RESULT_OK.
                imageView.buildDrawingCache();
                Bitmap bm = imageView.getDrawingCache();
                if (bm != null) {
                    new WallpaperSaveTask(this).execute(bm);
                }
                PrefsUtils.getInstance(this).setPreLockScreenWallpaperIndex(50000);
                setResult(RESULT_OK);
                finish();
            }
        } else if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_re_selected) {
            openImagePicker();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_custom_wallpaper);
        container = findViewById(R.id.fl_container);
        imageView = findViewById(R.id.imageViewTouch);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_re_selected).setOnClickListener(this);
        findViewById(R.id.tv_apply).setOnClickListener(this);
        clockView = findViewById(R.id.clockView);
        // Alpha runs from 1 to 0 over 1300 ms, then reverses, repeating forever.
        blinkAnimation = new AlphaAnimation(1, 0);
        blinkAnimation.setDuration(1300);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        int index = PrefsUtils.getInstance(this).getWallpaperIndex();
        // index 50000 stands for the user's cropped wallpaper file
        String path = index == 50000 ? "file://" + getCropDirectory(this).getAbsolutePath() + "" : "file:///android_asset/wallpapers/wallpaper_" + index + ".webp";
        ImageRequestBuilder request = ImageLoader.with(this).newRequest().load(path)
                .apply(((jp0) new jp0().AuX(true)).B(bj0.Code));
        request.into(new WallpaperTarget(this, Integer.MIN_VALUE, Integer.MIN_VALUE), null, request, MainExecutor.MAIN_THREAD);
        openImagePicker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clockView != null) {
            // stop the clock's periodic updates
            clockView.stopped = true;
            // Drops any pending tick so it cannot run after destroy. Nulling the field makes a
            // repeated onDestroy skip this block.
            clockView.handler.removeCallbacks(clockView.updateRunnable);
            clockView = null;
        }
    }
}
