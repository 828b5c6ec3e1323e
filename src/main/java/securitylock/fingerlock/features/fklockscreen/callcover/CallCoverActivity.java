/*
 * Shows a preview screen holding a CallCoverView and lets the user apply or cancel it. Both
 * choices open FkLockScreenManagerActivity with the boolean extra "k_fk_lock_screen_success" and
 * then close this screen. Apply also stores "Call_Cover_Fk" as the active screen and switches the
 * screen on in Prefs before navigating.
 */
package securitylock.fingerlock.features.fklockscreen.callcover;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import securitylock.fingerlock.features.fklockscreen.FkLockScreenManagerActivity;
import securitylock.fingerlock.pref.Prefs;

import unnamed.BaseActivity2;
import unnamed.CallCoverResultListener;

public class CallCoverActivity extends BaseActivity2 implements View.OnClickListener {
    public LinearLayout lnApplyFkScreen;

    @Override
    public int layout() {
        return R.layout.activity_call_cover;
    }

    @Override
    public void onClick(View v) {
        // The back, cancel and apply controls all route here because onCreate registers this
        // activity as their click listener.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_cancel_fk) {
            // Cancel changes no preferences and only reports false to the manager screen.
            Intent intent = new Intent(this, FkLockScreenManagerActivity.class);
            intent.putExtra("k_fk_lock_screen_success", false);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.tv_apply_fk) {
            // Both Prefs writes happen before the intent is launched, so they are done by the time
            // the manager activity starts.
            Prefs.getInstance(this).setFkScreenActive("Call_Cover_Fk");
            Prefs.getInstance(this).setOnOffFkScreen(true);
            Intent intent = new Intent(this, FkLockScreenManagerActivity.class);
            intent.putExtra("k_fk_lock_screen_success", true);
            startActivity(intent);
            finish();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lnApplyFkScreen = findViewById(R.id.view_apply_fk_screen);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_cancel_fk).setOnClickListener(this);
        findViewById(R.id.tv_apply_fk).setOnClickListener(this);
        // The view is declared in the layout, so it was built through the AttributeSet
        // constructor, with playAnimation false and its description visible.
        CallCoverView bgCallCover = findViewById(R.id.view_bg_call_cover);
        // Replaces any listener on the view; the view calls onSuccess on it once the unlock
        // gesture completes.
        bgCallCover.listener = new CallCoverResultListener(this);
    }

}
