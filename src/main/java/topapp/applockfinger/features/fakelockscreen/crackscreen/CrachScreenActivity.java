/*
 * Shows a decoy cracked-screen preview: an image path from the intent is decoded with
 * BitmapFactory and passed through ScreenUtils helpers into the background, and a shake reported
 * by ShakeDetector starts a crack animation from BrokenScreenView over that background. The break
 * callbacks show the apply panel when the animation starts and hide it when it ends. Cancel and
 * apply return to FakeLockScreenManagerActivity with a boolean success extra; apply also stores
 * "Crach_Screen_Fake" as the active decoy and switches decoys on. The shake detector is registered
 * in onCreate and unregistered in onDestroy.
 */
package topapp.applockfinger.features.fakelockscreen.crackscreen;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.zzbfr;

import topapp.applockfinger.features.fakelockscreen.FakeLockScreenManagerActivity;
import topapp.applockfinger.pref.PrefsUtils;

import unnamed.BaseActivity;
import unnamed.BrokenScreenCallback;
import unnamed.BrokenScreenView;
import unnamed.CrackAnimator;
import unnamed.CrackAnimatorFactory;
import unnamed.ScreenUtils;

public class CrachScreenActivity extends BaseActivity implements
        ShakeDetector.Listener, View.OnClickListener {
    public RelativeLayout backgroundLayout;
    public CrackAnimator crackAnimator;
    public LinearLayout applyFakeScreenView;
    /**
     * Set when a crack animation starts; nothing in this class clears it, so later shakes start no
     * further animation.
     */
    public boolean animating;
    public BrokenScreenView brokenScreenView;
    /**
     * The processed image; reused as the broken view's background when a break starts and passed
     * on when the decoy is applied.
     */
    public Bitmap screenshot;
    public ShakeDetector shakeDetector;

    // The detector listens from onCreate until the screen is gone.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // sensorManager is only set when register found an accelerometer, so this check skips
        // devices without one.
        if (shakeDetector != null && shakeDetector.sensorManager != null) {
            shakeDetector.sensorManager.unregisterListener(shakeDetector);
        }
    }

    public final void showErrorAndFinish() {
        Toast.makeText(this, this.getString(R.string.crash_screen_path_wrong),
                Toast.LENGTH_SHORT).show();
        // finish() does not end onCreate, so the code after each call site still runs, including
        // registering the shake detector.
        finish();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.initWindowFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_screen);
        initView();
        ((TextView) findViewById(R.id.tv_cancel_fake)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_apply_fake)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        backgroundLayout = findViewById(R.id.view_back_ground);
        applyFakeScreenView=(LinearLayout)findViewById(R.id.view_apply_fake_screen);

        if (getIntent() == null) {
            showErrorAndFinish();
        } else {

            String path= getIntent().getStringExtra("crach_screen_path_image");

            // A missing or empty path extra shows the error and finishes without any decoding.
            if (path == null || TextUtils.isEmpty(path)) {
                showErrorAndFinish();
            } else {
                try {
                    Point realSize = ScreenUtils.getRealSize(this);
                    // decodeFile returns null for an unreadable file; that null goes into the
                    // ScreenUtils calls, and any exception they throw lands in the catch below.
                    screenshot = ScreenUtils.scaleBitmap(this,
                            ScreenUtils.rotateBitmap(ScreenUtils.getExifMatrix(path), BitmapFactory.decodeFile(path)),
                            realSize.x, realSize.y, 0.5f);
                    // A null or zero-sized result is treated like a bad path.
                    if (screenshot == null || (screenshot.getHeight() == 0) || (screenshot.getWidth() == 0)) {
                        showErrorAndFinish();
                    } else {
                        if (screenshot == null || screenshot.isRecycled()) {
                            showErrorAndFinish();
                        } else {
                            // The limit passed is 500 * 1024 = 512,000, and the returned bitmap
                            // replaces the scaled one before becoming the background.
                            screenshot = ScreenUtils.compressBitmap(screenshot, 500 * 1024);
                            backgroundLayout.setBackground(new BitmapDrawable(getResources(), screenshot));
                        }

                    }
                } catch (Exception e) {
                    // Decode errors are logged and show the error toast before finishing.
                    e.printStackTrace();
                    showErrorAndFinish();
                }

            }
        }

        // Registered on the error paths too; onDestroy unregisters it.
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        shakeDetector = new ShakeDetector(this);
        shakeDetector.register(sensorManager);
        brokenScreenView = BrokenScreenView.create(this, (ViewGroup) findViewById(R.id.view_broken));
        brokenScreenView.setCallback(new BrokenScreenCallback() {
            @Override
            public void onBreakStart(View view) {
                if (applyFakeScreenView != null && brokenScreenView != null) {
                    // The broken view gets the same screenshot bitmap as the background layout,
                    // and the apply panel appears as the break begins.
                    brokenScreenView.setBackground(new BitmapDrawable(getResources(), screenshot));
                    applyFakeScreenView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBreakCancel(View view) {

            }

            @Override
            public void onBreakRepeat(View view) {

            }

            @Override
            public void onBreakEnd(View view) {
                if (applyFakeScreenView != null) {
                    // Hiding the panel at break end means the apply choice is offered only while
                    // the animation runs.
                    applyFakeScreenView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void hearShake() {
        if (backgroundLayout == null) {
            return;
        }
        // An animator already attached to the background layout is reused; only when there is none
        // is a new one built from the window size.
        if (brokenScreenView != null && brokenScreenView.getAnimator(backgroundLayout) != null) {
            crackAnimator = brokenScreenView.getAnimator(backgroundLayout);
        }
        if (crackAnimator == null) {
            Point windowSize = ScreenUtils.getWindowSize(this);
            crackAnimator = brokenScreenView.createAnimator(backgroundLayout,windowSize,new CrackAnimatorFactory());
        }
        // isStarted and animating together keep repeated shakes from restarting a running or
        // finished animation.
        if (crackAnimator != null && !crackAnimator.isStarted() && !animating) {
            animating = true;
            crackAnimator.start();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel_fake) {
            Intent intent = new Intent(this, FakeLockScreenManagerActivity.class);
            intent.putExtra("k_fake_lock_screen_success", false);
            this.startActivity(intent);
            this.finish();
        } else if (id == R.id.tv_apply_fake) {
            // Apply writes the on flag and the active key before the manager activity starts; the
            // screenshot is passed with the same key string to zzbfr.CoM9.
            PrefsUtils.getInstance(this).setOnOffFakeScreen(true);
            PrefsUtils.getInstance(this).setFakeScreenActive("Crach_Screen_Fake");
            zzbfr.CoM9(this, screenshot, "Crach_Screen_Fake");
            Intent intent = new Intent(this, FakeLockScreenManagerActivity.class);
            intent.putExtra("k_fake_lock_screen_success", true);
            this.startActivity(intent);
            this.finish();
        }else if (id == R.id.iv_back) {
            onBackPressed();
        }
    }
}
