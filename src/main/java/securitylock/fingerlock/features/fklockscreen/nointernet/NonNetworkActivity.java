/*
 * Previews a fake "no internet connection" screen and lets the user apply it as the fake lock
 * screen or cancel. onCreate connects the cancel, apply and back controls to onClick. It also
 * gives the embedded NonNetworkView a TripleTapUnlockListener built from this activity. Both
 * cancel and apply go back to FkLockScreenManagerActivity with a success flag and finish; apply
 * also saves this screen as the active one.
 */
package securitylock.fingerlock.features.fklockscreen.nointernet;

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
import unnamed.TripleTapUnlockListener;

public class NonNetworkActivity extends BaseActivity2 implements View.OnClickListener {

    public NonNetworkView ncvBackground;
    public RelativeLayout suggestLayout;
    public LinearLayout applyLayout;

    @Override
    public int layout() {
        // Layout resource for this screen; the lookups in onCreate rely on its views being present
        // after super.onCreate.
        return R.layout.activity_internet_connect_fk;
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
        ncvBackground = findViewById(R.id.ncv_background);
        ncvBackground.animationHidden = false;
        // The view calls this listener's onSuccess at most once, because it clears its reference
        // after the third quick tap.
        ncvBackground.tripleTapListener = new TripleTapUnlockListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_cancel_fk) {
            Intent intent = new Intent(NonNetworkActivity.this, FkLockScreenManagerActivity.class);
            // false reports to the manager screen that no fake screen was applied.
            intent.putExtra("k_fk_lock_screen_success", false);
            startActivity(intent);
            finish();
        } else if (v.getId() == R.id.tv_apply_fk) {
            // Saves the key for this screen and switches the feature on before the manager screen
            // opens and reads them.
            Prefs.getInstance(this).setFkScreenActive("Connection_Internet_Fk");
            Prefs.getInstance(this).setOnOffFkScreen(true);
            Intent intent2 = new Intent(this, FkLockScreenManagerActivity.class);
            intent2.putExtra("k_fk_lock_screen_success", true);
            startActivity(intent2);
            finish();
        }
    }
}
