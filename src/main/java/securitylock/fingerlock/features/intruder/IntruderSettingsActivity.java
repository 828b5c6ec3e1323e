/*
 * Settings screen for intruder detection. initView reads Prefs to set the enable switch and its
 * on/off label, the mail switch and the attempt count. It hands taps and changes to
 * IntruderSwitchListener, IntruderSettingsPresenter and IntruderCountClickListener. The email row
 * and the mail switch are shown only to premium users. Back returns to the intruder list, starting
 * a new one when none exists.
 */
package securitylock.fingerlock.features.intruder;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import securitylock.fingerlock.pref.Prefs;

import unnamed.BaseActivity2;
import unnamed.IntruderCountClickListener;
import unnamed.IntruderSettingsPresenter;
import unnamed.IntruderSwitchListener;
import unnamed.PremiumManager;

public class IntruderSettingsActivity extends BaseActivity2 {

    public TextView attemptCountText;
    public SwitchCompat enableSwitch;
    public TextView emailText;
    /** Shows whether captures are mailed; IntruderSettingsPresenter toggles it from the email row. */
    public SwitchCompat sendMailSwitch;

    public static boolean isIntruderDetectionAvailable(Context context) {
        // Returns true only when both hold. For example, detection turned on with the camera
        // permission denied gives false.
        return Prefs.getInstance(context).isEnabledDetectingIntruder()
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == 0;
    }

    @Override
    public void finish() {
        super.finish();
        // The fade transition is applied on every finish, including the default back action.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public int layout() {
        return R.layout.activity_intruder_settings;
    }

    public void initView() {
        tvTitle.setText(R.string.setting);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back_black_appstyle);
        }
        enableSwitch = findViewById(R.id.sc_enable);
        attemptCountText = (TextView) findViewById(R.id.tv_attempts_count);
        emailText = (TextView) findViewById(R.id.tv_email_intrusder);
        // The premium check runs only here, so the row's visibility is not updated while this
        // screen stays open.
        emailText.setVisibility(PremiumManager.instance.isPremium() ? View.VISIBLE : View.GONE);
        sendMailSwitch = findViewById(R.id.sc_send_mail);
        // The mail switch copies the email row's visibility, so the two are always shown or hidden
        // together.
        sendMailSwitch.setVisibility(emailText.getVisibility());
        sendMailSwitch.setChecked(Prefs.getInstance(this).isActiveSendIntrusderByMail());
        emailText.setOnClickListener(new IntruderSettingsPresenter(this));
        boolean isEnabledIntruder = Prefs.getInstance(this).isEnabledDetectingIntruder();
        enableSwitch.setChecked(isEnabledIntruder);
        // The on/off label shows the stored state at creation; later changes go through
        // IntruderSwitchListener.
        enableSwitch.setText(isEnabledIntruder ? R.string.on : R.string.off);
        enableSwitch.setOnCheckedChangeListener(new IntruderSwitchListener(this));
        // Shows the stored attempt count as a plain number.
        attemptCountText.setText(String.valueOf(Prefs.getInstance(this).getPreIntruderCount()));
    }

    @Override
    public void onBackPressed() {
        if (IntruderListActivity.instance == null) {
            // With no list screen alive, back starts one instead of finishing this screen, so this
            // screen stays on the back stack.
            startActivity(new Intent(this, IntruderListActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initWindow runs before super.onCreate, matching IntruderListActivity.
        initWindow();
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Offers the choices 1 to 5 as strings. IntruderCountClickListener receives the same array as
     * the dialog items.
     */
    public void selectAttemptsCount(View view) {
        final String[] arr = { "1", "2", "3", "4", "5"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        IntruderCountClickListener listener = new IntruderCountClickListener(this, arr);
        // Each dialog row shows one entry of arr, and the same array is given to the listener.
        builder.setItems(arr, listener);
        builder.create().show();
    }
}
