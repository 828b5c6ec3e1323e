/*
 * Shows a preview of the fake force-stop screen and lets the user try it before turning it on.
 * initView wires the cancel, apply and back buttons to onClick and registers a listener on the
 * ForceStopView. When that view reports success, the suggestion panel is swapped for the apply
 * panel. Apply saves "Force_Stop_Fake" as the active fake screen and switches fake screens on.
 * Both cancel and apply reopen FakeLockScreenManagerActivity with a success flag and finish this
 * screen.
 */
package topapp.applockfinger.features.fakelockscreen.forcestop;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import topapp.applockfinger.features.fakelockscreen.FakeLockScreenManagerActivity;
import topapp.applockfinger.pref.PrefsUtils;

import unnamed.BaseActivity;

public class ForceStopActivity extends BaseActivity implements View.OnClickListener{

    public RelativeLayout suggestLayout;
    public LinearLayout applyFakeScreenView;

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_cancel_fake)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_apply_fake)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        applyFakeScreenView = (LinearLayout) findViewById(R.id.view_apply_fake_screen);
        suggestLayout = findViewById(R.id.ll_view_suggest);
        ForceStopView backgroundView = (ForceStopView) findViewById(R.id.fs_background_view);

        backgroundView.setAppName(getString(R.string.app_name));
        backgroundView.setListener(new ForceStopView.OnForceStopListener() {
            @Override
            public void onSuccess() {
                if (suggestLayout != null) {
                    suggestLayout.setVisibility(View.GONE);
                }
                if (applyFakeScreenView != null) {
                    applyFakeScreenView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFail() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_cancel_fake) {
            // Cancel reports false through the extra, so the manager screen can tell that nothing
            // was enabled.
            Intent intent = new Intent(ForceStopActivity.this, FakeLockScreenManagerActivity.class);
            intent.putExtra("k_fake_lock_screen_success", false);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.tv_apply_fake) {
            // Both preferences are written before the manager is started, so it already sees this
            // fake screen as active.
            PrefsUtils.getInstance(this).setFakeScreenActive("Force_Stop_Fake");
            PrefsUtils.getInstance(this).setOnOffFakeScreen(true);
            Intent intent = new Intent(ForceStopActivity.this, FakeLockScreenManagerActivity.class);
            intent.putExtra("k_fake_lock_screen_success", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Full-screen window flags are set before super.onCreate and setContentView, so the window
        // is configured before any content is attached.
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_force_stop_fake);
        // initView must follow setContentView because every findViewById lookup in it depends on
        // the inflated layout.
        initView();
    }
}
