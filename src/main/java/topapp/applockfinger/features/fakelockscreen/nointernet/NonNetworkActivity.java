/*
 * Shows a preview of the fake no-internet screen and lets the user practice its hidden unlock
 * before turning it on. initView hooks the cancel, apply and back buttons to onClick and listens
 * to the NonNetworkView. Success from that view swaps the suggestion panel for the apply panel.
 * Apply saves "Connection_Internet_Fake" as the active fake screen and switches fake screens on.
 * Then apply and cancel both reopen FakeLockScreenManagerActivity with a success flag and finish.
 */
package topapp.applockfinger.features.fakelockscreen.nointernet;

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

public class NonNetworkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept as a field rather than a local so the success callback can detach its click listener.
     */
    public NonNetworkView backgroundView;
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
        backgroundView = (NonNetworkView) findViewById(R.id.ncv_background);
        // Passing false leaves the slide animation showing as a hint until the first press on the
        // OK button hides it.
        backgroundView.setActiveTest(false);
        backgroundView.setListener(new NonNetworkView.TripleTapListener() {
            @Override
            public void onSuccess() {
                if (suggestLayout != null) {
                    suggestLayout.setVisibility(View.GONE);
                }
                if (applyFakeScreenView != null) {
                    applyFakeScreenView.setVisibility(View.VISIBLE);
                }
                if (backgroundView != null) {
                    // Clearing the click listener after the preview is passed stops further clicks
                    // on the background from being handled.
                    backgroundView.setOnClickListener(null);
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
            Intent intent = new Intent(NonNetworkActivity.this, FakeLockScreenManagerActivity.class);
            intent.putExtra("k_fake_lock_screen_success", false);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.tv_apply_fake) {
            // Written before the manager starts, so it reads this screen as the active one.
            PrefsUtils.getInstance(this).setFakeScreenActive("Connection_Internet_Fake");
            PrefsUtils.getInstance(this).setOnOffFakeScreen(true);
            Intent intent = new Intent(NonNetworkActivity.this, FakeLockScreenManagerActivity.class);
            intent.putExtra("k_fake_lock_screen_success", true);
            startActivity(intent);
            finish();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags go in before super.onCreate and setContentView, and initView runs last
        // because its lookups need the inflated layout.
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_internet_connect_fake);
        initView();
    }
}
