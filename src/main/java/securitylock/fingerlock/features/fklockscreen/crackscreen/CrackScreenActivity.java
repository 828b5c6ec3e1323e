/*
 * Loads the image named by the "crack_screen_path_image" extra, fits it to the screen, shrinks its
 * JPEG form and shows it as the background. A ShakeDetector registered in onCreate calls
 * hearShake, which starts a shard animation from AnimatorFactory over that background. The
 * apply/cancel bar is hidden while the animation runs and comes back at its end, with the image
 * set on the broken view. Apply stores the screen choice in Prefs, saves the image as a JPEG under
 * "Crach_Screen_Fk" and reports success to the manager screen; cancel reports false. Any load
 * failure shows a toast and closes the screen.
 */
package securitylock.fingerlock.features.fklockscreen.crackscreen;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import securitylock.fingerlock.features.fklockscreen.FkLockScreenManagerActivity;
import securitylock.fingerlock.pref.Prefs;

import unnamed.AnimatorFactory;
import unnamed.AppUtils;
import unnamed.BaseActivity2;
import unnamed.EmptyMarker;
import unnamed.ImageUtils;
import unnamed.ShardAnimationListener;
import unnamed.ShardAnimator;

public class CrackScreenActivity extends BaseActivity2 implements ShakeDetector.Listener, View.OnClickListener {
    public RelativeLayout backgroundLayout;
    public ShardAnimator shakeAnimator;
    public boolean animationStarted;
    public AnimatorFactory brokenView;
    public LinearLayout lnApplyFkScreen;
    public Bitmap screenshot = null;
    public ShakeDetector shakeDetector;

    /**
     * Reuses an animator that the factory already holds for backgroundLayout; otherwise it creates
     * one at a random point with an EmptyMarker.
     */
    @Override public void hearShake() {
        ShardAnimator shardAnimator;
        if (backgroundLayout == null) return;
        if (this.brokenView != null && this.brokenView.getShardAnimator(backgroundLayout) != null) {
            this.shakeAnimator = this.brokenView.getShardAnimator(backgroundLayout);
        }
        if (shakeAnimator == null) {
            this.shakeAnimator = this.brokenView.createAnimator(this.backgroundLayout,

                    ImageUtils.randomPoint(this), new EmptyMarker());
        }

        if (shakeAnimator != null) {
            shardAnimator = shakeAnimator;
            // animationStarted is never reset, so only the first shake starts the animation even
            // though the detector keeps reporting shakes.
            if (!shardAnimator.isStarted() && !this.animationStarted) {
                this.animationStarted = true;
                this.shakeAnimator.start();
            }
        }
    }

    /**
     * Shared exit for every invalid-image case in onCreate.
     */
    public final void failAndFinish() {
        AppUtils.showToast(this, getString(R.string.crash_screen_path_wrong));
        finish();
    }

    @Override
    public int layout() {
        return R.layout.activity_crash_screen;
    }

    // The detector listens from onCreate until the screen is gone.
    @Override public void onDestroy() {
        super.onDestroy();
        // Both checks are needed: onCreate can return before the detector exists, and the detector
        // keeps sensorManager null when no accelerometer is found.
        if (shakeDetector != null && shakeDetector.sensorManager != null) {
            shakeDetector.sensorManager.unregisterListener(shakeDetector);
        }
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel_fk) {
            Intent intent = new Intent(this, FkLockScreenManagerActivity.class);
            intent.putExtra("k_fk_lock_screen_success", false);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.tv_apply_fk) {
            Prefs.getInstance(this).setOnOffFkScreen(true);
            Prefs.getInstance(this).setFkScreenActive("Crach_Screen_Fk");
            // Saves the re-encoded screenshot, not the original file at the intent path.
            AppUtils.saveBitmapJpeg(this, screenshot, "Crach_Screen_Fk");
            Intent intent = new Intent(this, FkLockScreenManagerActivity.class);
            intent.putExtra("k_fk_lock_screen_success", true);
            startActivity(intent);
            finish();

        } else if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    @SuppressLint("WrongViewCast") public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_cancel_fk).setOnClickListener(this);
        findViewById(R.id.tv_apply_fk).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        backgroundLayout = (RelativeLayout) findViewById(R.id.view_back_ground);
        lnApplyFkScreen = findViewById(R.id.view_apply_fk_screen);
        String path = getIntent().getStringExtra("crack_screen_path_image");
        // A missing or empty path ends the screen before any sensor or animator is set up.
        if (path == null || TextUtils.isEmpty(path)) {
            failAndFinish();
            return;
        }
        Point sPoint = ImageUtils.getScreenSize(this);
        // The file is decoded, rotated by its EXIF rotation, then cropped to the screen size in
        // pixels.
        screenshot = ImageUtils.cropBitmap(this, ImageUtils.rotateBitmap(ImageUtils.getExifRotation(path), BitmapFactory.decodeFile(path)), sPoint.x, sPoint.y, 0.5f);
        if (screenshot == null || screenshot.getHeight() == 0 || screenshot.getWidth() == 0) {
            failAndFinish();
            return;
        }
        // A recycled bitmap cannot be drawn or compressed, so it is treated like a failed load.
        if (screenshot.isRecycled()) {
            failAndFinish();
            return;
        }

        if (screenshot != null) {
            // Re-encode as JPEG, lowering quality until it fits in 500 KB.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = 100;
            screenshot.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Each pass drops quality by 10: an image of 900 KB at 100 that becomes 600 KB at 90
            // and 450 KB at 80 stops at 80.
            while (baos.toByteArray().length > 500 * 1024) {
                baos.reset();
                quality -= 10;
                screenshot.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
            new StringBuilder(" baos.toByteArray() :  ").append(baos.toByteArray().length / 1024);
            // From here on the decoded JPEG replaces the cropped bitmap, so the background, the
            // end-of-animation background and the saved file all use it.
            screenshot = BitmapFactory.decodeStream(inputStream, null, null);
        }
        this.backgroundLayout.setBackground(new BitmapDrawable(getResources(), this.screenshot));
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        shakeDetector = new ShakeDetector(this);
        // If the device has no accelerometer, register returns false and no shake ever arrives, so
        // the animation never starts and the bar stays visible.
        shakeDetector.register(sensorManager);
        this.brokenView = AnimatorFactory.create(this, (ViewGroup) findViewById(R.id.view_broken));
        // The listener only toggles the bar and background; starting the animation is left to
        // hearShake.
        this.brokenView.listener = new ShardAnimationListener() {
            @Override
            public void onAnimationStart(View view) {
                if (lnApplyFkScreen != null) {
                    lnApplyFkScreen.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(View view) {
                if (lnApplyFkScreen != null && brokenView != null) {
                    // Once the shards finish, the screenshot becomes the broken view's background
                    // and the apply/cancel bar returns.
                    brokenView.setBackground(new BitmapDrawable(getResources(), screenshot));
                    lnApplyFkScreen.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(View view) {
            }

            @Override
            public void onAnimationRepeat(View view) {
            }
        };
    }

}
