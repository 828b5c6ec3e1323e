package securitylock.fingerlock.features.intruder;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.SwitchCompat;

import topapp.applockfinger.AppLockManager;
import topapp.applockfinger.pref.PrefsUtils;

import unnamed.AttemptsCountClickListener;
import unnamed.BaseActivity;
import unnamed.ContextColors;
import unnamed.IntruderSwitchListener;
import unnamed.SimpleAlertDialog;
import unnamed.SupportActionBarWrapper;

/**
 * Settings for intruder capture: the on/off switch, the number of failed attempts, and an email
 * row shown only to premium users.
 */
public class IntruderSettingsActivity extends BaseActivity {

    public TextView attemptsCountText;
    public SwitchCompat enableSwitch;
    public TextView emailText;

    /**
     * True only when the preference is on and the camera is granted. Either one alone returns
     * false.
     */
    public static boolean isIntruderDetectionEnabled(Context context) {
        return PrefsUtils.getInstance(context).isEnabledDetectingIntruder()
                && ContextColors.checkSelfPermission(context, Manifest.permission.CAMERA) == 0;
    }

    /**
     * The fade runs on every finish, so each exit path gets the same transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.setting);
        SupportActionBarWrapper supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back_black_appstyle);
        }
        enableSwitch = findViewById(R.id.sc_enable);
        attemptsCountText = (TextView) findViewById(R.id.tv_attempts_count);
        emailText = (TextView) findViewById(R.id.tv_email_intrusder);
        // Premium is checked once in initView, so a change takes effect only when the screen is
        // created again.
        emailText.setVisibility(AppLockManager.instance(this).isUserActivePremium() ? View.VISIBLE : View.GONE);
        boolean isEnabledIntruder = PrefsUtils.getInstance(this).isEnabledDetectingIntruder();
        enableSwitch.setChecked(isEnabledIntruder);
        // The label reflects the stored state at creation. IntruderSwitchListener handles later
        // toggles.
        enableSwitch.setText(isEnabledIntruder ? R.string.on : R.string.off);
        enableSwitch.setOnCheckedChangeListener(new IntruderSwitchListener(this));
        attemptsCountText.setText(String.valueOf(PrefsUtils.getInstance(this).getPreIntruderCount()));
    }

    @Override
    public void onBackPressed() {
        // When no list screen exists, back opens a new one without finishing this screen.
        if (IntruderListActivity.instance == null) {
            startActivity(new Intent(this, IntruderListActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initWindowFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder_settings);
        initView();
    }

    /**
     * Offers the choices 1 to 5 as strings. AttemptsCountClickListener receives the same array as
     * the dialog items.
     */
    public void selectAttemptsCount(View view) {
        final String[] arr = { "1", "2", "3", "4", "5"};
        SimpleAlertDialog.Builder builder = new SimpleAlertDialog.Builder(this);
        AttemptsCountClickListener listener = new AttemptsCountClickListener(this, arr);
        AlertController.AlertParams params = builder.params;
        params.mItems = arr;
        params.mOnClickListener = listener;
        builder.create().show();
    }
}
