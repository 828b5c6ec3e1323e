/*
 * Lets the user pick an image from a content picker, preview it behind a clock in a zoomable view,
 * and save what is shown as the wallpaper. onCreate loads the currently stored wallpaper through a
 * listener and opens the picker straight away. The picked Uri comes back in onActivityResult,
 * which loads it into the preview and sets hasSelectedImage. Apply renders the preview to a bitmap
 * and hands it to a save task on an IO thread; the result is delivered on the main thread to a
 * callback. Backing out of the picker closes the screen.
 */
package securitylock.fingerlock.features.lockscreen.fingerprint;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.LockScreenClock;

import unnamed.BaseActivity;
import unnamed.WallpaperLoadListener;
import unnamed.WallpaperPickCallback;
import unnamed.WallpaperSaveTask;

public class CustomWallpaperActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_wallpaper;
    }

    public AlphaAnimation blinkAnimation;

    public PhotoView imageView;
    public View container;
    /**
     * Set only in loadImage. Apply does nothing while this is false.
     */
    public boolean hasSelectedImage = false;
    public LockScreenClock clockView;

    /**
     * Shows the container and clears its background so only the picked image is visible. The image
     * is decoded at the container's current pixel size with both memory and disk caching turned
     * off. Drawing cache is enabled here so that onClick can later read the rendered view as a
     * bitmap.
     */
    public final void loadImage(Uri uri) {
        hasSelectedImage = true;
        container.setVisibility(View.VISIBLE);
        container.setBackground(null);
        imageView.setDrawingCacheEnabled(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).asBitmap()
                .skipMemoryCache(true)
                .override(container.getWidth(), container.getHeight())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(uri)
                .into(imageView);
    }

    /**
     * If the picker cannot be started, for example because no app handles GET_CONTENT, the
     * activity closes. The value 2020 is the request code that onActivityResult checks for.
     */
    public final void pickImage() {
        try {
            Intent getImageIntent = new Intent("android.intent.action.GET_CONTENT");
            getImageIntent.setType("image/*");
            startActivityForResult(getImageIntent, 2020);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Creates the file if needed and writes the bitmap as JPEG at quality 100. Errors are only
     * logged, so the caller gets no indication that a write failed.
     */
    public final void saveBitmap(File savedFile, Bitmap bitmap) {
        try {
            if (!savedFile.exists())
                savedFile.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(savedFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome closes the screen without loading anything. This includes a cancelled
        // picker, a different request code, or a result with no Uri.
        if (Activity.RESULT_OK == resultCode && null != data && requestCode == 2020 && data.getData() != null) {
            try {
                loadImage(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        int v = view.getId();
        if (v == R.id.tv_apply) {
            if (hasSelectedImage) {
                // The drawing cache captures the view as it currently renders. The saved bitmap
                // therefore reflects the user's zoom and pan in the PhotoView, not the original
                // file.
                imageView.buildDrawingCache();
                Bitmap b = imageView.getDrawingCache();
                if (b != null && !b.isRecycled()) {
                    WallpaperSaveTask mWallpaperSaveTask = new WallpaperSaveTask(this, b);
                    // The save runs on the IO scheduler to keep file work off the main thread. Its
                    // outcome is observed on the main thread, so the callback runs where views may
                    // be touched.
                    Single.create(mWallpaperSaveTask)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new WallpaperPickCallback(this));
                }
            }
        } else if (v == R.id.tv_cancel) {
            finish();
        } else if (v == R.id.tv_re_selected) {
            pickImage();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT != 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_custom_wallpaper);
        container = findViewById(R.id.fl_container);
        imageView = (PhotoView) findViewById(R.id.imageViewTouch);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_re_selected).setOnClickListener(this);
        findViewById(R.id.tv_apply).setOnClickListener(this);

        clockView = (LockScreenClock) findViewById(R.id.clockView);

        blinkAnimation = new AlphaAnimation(1, 0);
        blinkAnimation.setDuration(1300);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);

        // Looks up the stored path for the saved wallpaper position and loads it at original size,
        // with caching off, into WallpaperLoadListener.
        String wallpaperPath = Prefs.getInstance(this).getSelectItemPath(Prefs.getInstance(this).getWallpaperAtPosition());
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                .asBitmap()
                .load(wallpaperPath)
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                );
        requestBuilder.into(new WallpaperLoadListener(this, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL));

        // The picker opens as soon as the screen is created, before the user interacts with the
        // preview.
        pickImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the repeating fade and stops the clock so that neither keeps running after the
        // activity is gone.
        if (blinkAnimation != null) {
            blinkAnimation.cancel();
            blinkAnimation = null;
        }

        if (clockView != null) {
            clockView.stop();
            clockView = null;
        }
    }
}
