/*
 * Previews a fake "app stopped" screen and lets the user apply it as the fake lock screen or
 * cancel. onCreate wires the cancel, apply and back controls to onClick. It also gives the
 * embedded ForceStopView a ForceStopResultListener built from this activity. Cancel and apply both
 * return to FkLockScreenManagerActivity with a success flag and finish this screen; only apply
 * writes preferences first.
 */
package securitylock.fingerlock.features.fklockscreen.forcestop;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import securitylock.fingerlock.features.fklockscreen.FkLockScreenManagerActivity;
import securitylock.fingerlock.pref.Prefs;

import unnamed.BaseActivity2;
import unnamed.ForceStopResultListener;

public class ForceStopActivity extends BaseActivity2 implements View.OnClickListener {

    public RelativeLayout suggestLayout;

    public LinearLayout applyLayout;

    @Override
    public int layout() {
        // Layout resource for this screen; the lookups in onCreate run after super.onCreate and
        // assume its views are already in place.
        return R.layout.activity_force_stop_fk;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tvCancel = findViewById(R.id.tv_cancel_fk);
        tvCancel.setOnClickListener(this);
        TextView tvApply = findViewById(R.id.tv_apply_fk);
        tvApply.setOnClickListener(this);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        applyLayout = findViewById(R.id.view_apply_fk_screen);
        suggestLayout = findViewById(R.id.ll_view_suggest);
        ForceStopView fsBackgroundView = findViewById(R.id.fs_background_view);
        // Fills the fake message with this app's own name.
        fsBackgroundView.setAppName(getString(R.string.app_name));
        fsBackgroundView.listener = new ForceStopResultListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_cancel_fk) {
            Intent intent = new Intent(ForceStopActivity.this, FkLockScreenManagerActivity.class);
            // false tells the manager screen that nothing was applied.
            intent.putExtra("k_fk_lock_screen_success", false);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.tv_apply_fk) {
            // Stores this screen's key as the active fake screen and turns the feature on before
            // the manager screen opens, so it sees the new state.
            Prefs.getInstance(this).setFkScreenActive("Force_Stop_Fk");
            Prefs.getInstance(this).setOnOffFkScreen(true);
            Intent intent2 = new Intent(this, FkLockScreenManagerActivity.class);
            intent2.putExtra("k_fk_lock_screen_success", true);
            startActivity(intent2);
            finish();
        }
    }
}
