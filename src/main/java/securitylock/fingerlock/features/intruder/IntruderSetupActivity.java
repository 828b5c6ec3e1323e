/*
 * Runs the intruder-selfie settings screen, where the user turns photo capture on or off, picks an
 * attempt count from 1 to 4 and opens mail confirmation. onCreate loads the stored enabled flag
 * into the switch and intruderEnabled and wires the clicks. If the intruder photo content already
 * has rows, it opens IntruderListActivity instead and finishes. onResume dims rows by camera
 * permission and premium state, then reapplies the stored count through selectCount. Switch
 * changes store the enabled and mail-send flags and send a broadcast. A chosen count is stored and
 * broadcast only while the switch is checked.
 */
package securitylock.fingerlock.features.intruder;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import securitylock.fingerlock.AppLockManager;
import securitylock.fingerlock.features.email.EmailConfirmActivity;
import securitylock.fingerlock.pref.Prefs;

import unnamed.AppUtils;
import unnamed.Preconditions2;
import unnamed.BaseActivity2;
import unnamed.PremiumManager;

public class IntruderSetupActivity extends BaseActivity2 implements View.OnClickListener,
                                                    CompoundButton.OnCheckedChangeListener
{
    /**
     * Starts as the stored flag and is set by onCheckedChanged, but a tap on the count row also
     * flips it only to expand or collapse the selector. That flip is never written to Prefs.
     */
    public boolean intruderEnabled;

    public SwitchCompat enableSwitch;
    public RelativeLayout countLayout;
    public ImageView settingMoreIcon;
    public LinearLayout selectCountLayout;
    /**
     * The highlighted count; 0 until onResume selects the stored one. selectCount does nothing
     * when asked for the count already held here.
     */
    public int attemptCount = 0;
    /**
     * Index i - 1 holds the button for count i, in the order built in onCreate; selectCount
     * depends on that order to pick the highlighted button.
     */
    public List<TextView> countViews;
    public RelativeLayout mailLayout;
    public RelativeLayout premiumButton;
    public ImageView tickIcon;

    @Override
    public int layout() {
        return R.layout.activity_intruder_setup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitle.setText(getString(R.string.intruder_selfie));

        TextView tv1 = (TextView) findViewById(R.id.textView1);
        tv1.setOnClickListener(this);
        TextView tv2 = (TextView) findViewById(R.id.textView2);
        tv2.setOnClickListener(this);
        TextView tv3 = (TextView) findViewById(R.id.textView3);
        tv3.setOnClickListener(this);
        TextView tv4 = (TextView) findViewById(R.id.textView4);
        tv4.setOnClickListener(this);
        countViews = new ArrayList<>(Arrays.asList(tv1, tv2, tv3, tv4));

        enableSwitch = (SwitchCompat) findViewById(R.id.sw_enable);
        countLayout = (RelativeLayout) findViewById(R.id.rl_count);
        settingMoreIcon = (ImageView) findViewById(R.id.iv_setting_more);
        selectCountLayout = (LinearLayout) findViewById(R.id.ll_select_count);
        premiumButton = (RelativeLayout) findViewById(R.id.rl_button_premium);
        mailLayout = (RelativeLayout) findViewById(R.id.rl_mail);
        tickIcon = (ImageView) findViewById(R.id.iv_tick);

        intruderEnabled = Prefs.getInstance(this).isEnabledDetectingIntruder();

        // The switch is set before its listener is attached below, so restoring the stored state
        // neither stores nor broadcasts anything.
        enableSwitch.setChecked(intruderEnabled);

        enableSwitch.setOnCheckedChangeListener(this);
        countLayout.setOnClickListener(this);
        mailLayout.setOnClickListener(this);

        // Uses intruderEnabled, just read from Prefs, so the selector starts open only when
        // detection is stored as enabled.
        refreshSettingView();

        // Photos already captured: go straight to the list
        ContentResolver cr = getContentResolver();
        if (cr != null) {
            // Only the number of rows matters here, so the query asks for nothing but _id.
            Cursor cursor = cr.query(AppUtils.getIntruderPhotoUri(this), new String[]{
                            "_id"
                    }, null, null, "_id DESC");
            boolean hasPhotos = cursor != null && cursor.getCount() > 0;
            if (cursor != null) {
                cursor.close();
            }
            if (hasPhotos) {
                startActivity(new Intent(this, IntruderListActivity.class));
                overridePendingTransition(-1, -1);
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without camera permission both rows are only dimmed; the tick icon and premium button
        // keep whatever state they had.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            countLayout.setAlpha(.5f);
            mailLayout.setAlpha(.5f);
        } else {
            countLayout.setAlpha(1f);
            boolean isPremium = PremiumManager.instance.isPremium();
            // The active icon needs premium and a stored confirmation address; a premium user with
            // an empty stored address still sees the inactive icon.
            boolean isMailConfirm = isPremium
                    && !TextUtils.isEmpty(Prefs.getInstance(this).getUserMailConfirmation());
            mailLayout.setAlpha(isPremium ? 1f : .5f);
            tickIcon.setImageResource(isMailConfirm ?
                    R.drawable.ic_email_notify_active : R.drawable.ic_email_notify_unactive);
            premiumButton.setVisibility(PremiumManager.instance.isPremium() ? View.GONE : View.VISIBLE);
        }
        // attemptCount is 0 before the first resume, so this always repaints then. Later resumes
        // return early unless the stored count differs from the one highlighted.
        selectCount(Prefs.getInstance(this).getPreIntruderCount());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_count) {
            // Only the local flag changes, so the selector can be expanded or collapsed without
            // touching the switch or the stored setting.
            intruderEnabled = !intruderEnabled;
            refreshSettingView();
        } else if (id == R.id.rl_mail) {
            // Non-premium users get the premium screen, users without a confirmed address get the
            // confirmation screen, and confirmed users get a toast.
            if (!PremiumManager.instance.isPremium()) {
                Preconditions2.showPremiumScreen(this);
            } else if (TextUtils.isEmpty(Prefs.getInstance(this).getUserMailConfirmation())) {
                startActivity(new Intent(this, EmailConfirmActivity.class));
            } else {
                // A failure while showing the toast is only printed, so the click never throws.
                try {
                    Toast.makeText(this, R.string.successfully_verified, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.textView1) {
            selectCount(1);
        } else if (id == R.id.textView2) {
            selectCount(2);
        } else if (id == R.id.textView3) {
            selectCount(3);
        } else if (id == R.id.textView4) {
            selectCount(4);
        }
    }

    /**
     * Without CAMERA nothing is stored; the request uses code 100, and a grant runs the checked
     * path in onRequestPermissionsResult.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA
            }, 100);
        } else {
            // Unchecking leaves the icon and selector as they are; only refreshSettingView or a
            // tap on the count row collapses them.
            intruderEnabled = isChecked;
            if (isChecked) {
                settingMoreIcon.setImageResource(R.drawable.ic_intruder_setting_close);
                selectCountLayout.setVisibility(View.VISIBLE);
            }
            Prefs prefs = Prefs.getInstance(this);
            // Turning detection off always clears the mail-send flag.
            if (!isChecked) {
                prefs.setActiveSendIntrusderByMail(isChecked);
            } else {
                // Mail sending needs premium and a confirmed address
                if (!PremiumManager.instance.isPremium()
                        || TextUtils.isEmpty(prefs.getUserMailConfirmation())) {
                    prefs.setActiveSendIntrusderByMail(false);
                } else {
                    prefs.setActiveSendIntrusderByMail(isChecked);
                }
            }
            // Receivers get the new state in the extra "IntruderEnabled".
            Prefs.getInstance(this).enabledDetectingIntruder(isChecked);
            Intent intent = new Intent("applock_action_intruder_enable");
            intent.putExtra("IntruderEnabled", isChecked);
            sendBroadcast(intent);
        }
    }

    /**
     * Highlights the button for count and greys the others; for count 2, the button at index 1
     * gets white text and the app border. A count outside 1 to 4 leaves every button grey. While
     * the switch is checked, the count is stored and broadcast with action
     * "applock_action_intruder_attempt" and extra "IntruderAttempts". While it is unchecked, only
     * the highlight moves, so a later resume brings back the stored count. For example, with 3
     * stored, picking 1 and resuming shows 3 again.
     */
    public final void selectCount(int count) {
        if (count == attemptCount) {
            return;
        }

        for (int i = 1; i <= countViews.size(); i++) {
            TextView tv = countViews.get(i - 1);
            if (count == i) {
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setBackground(getDrawable(R.drawable.selector_button_boder_app));
            } else {
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setBackground(getDrawable(R.drawable.btn_stroke_gray_boder));
            }
        }

        attemptCount = count;
        if (enableSwitch.isChecked()) {
            Prefs.getInstance(this).setPreIntruderCount(attemptCount);
            Intent intent = new Intent("applock_action_intruder_attempt");
            intent.putExtra("IntruderAttempts", attemptCount);
            sendBroadcast(intent);
        }
    }

    /**
     * Reads only intruderEnabled and touches neither the switch nor Prefs.
     */
    public final void refreshSettingView() {
        if (intruderEnabled) {
            settingMoreIcon.setImageResource(R.drawable.ic_intruder_setting_close);
            selectCountLayout.setVisibility(View.VISIBLE);
        } else {
            settingMoreIcon.setImageResource(R.drawable.ic_intruder_setting_open);
            selectCountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onToolBarClick() {
        // The toolbar's back action goes through onBackPressed, so the listener hook applies to it
        // too.
        onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The tap already checked the switch, so setChecked would not call back: run the
                // checked path, which now passes the permission check and stores the setting.
                onCheckedChanged(enableSwitch, true);
            } else {
                // Denied: show the stored state again without running onCheckedChanged.
                enableSwitch.setOnCheckedChangeListener(null);
                enableSwitch.setChecked(Prefs.getInstance(this).isEnabledDetectingIntruder());
                enableSwitch.setOnCheckedChangeListener(this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A listener that returns true has handled the back press, and the screen stays open.
        // 1 is the intruder screens' number, as IntruderListActivity passes it on create.
        if (AppLockManager.getInstance(this) != null && AppLockManager.getInstance(this).getIntrusderListener() != null && AppLockManager.getInstance(this).getIntrusderListener().onActivityBackPress(this, 1)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // The email confirmation screen opens only on a successful result for this request code,
        // and not while this activity is finishing.
        if(requestCode == 1223 && resultCode == Activity.RESULT_OK) {
            if(!isFinishing())
            startActivity(new Intent(this, EmailConfirmActivity.class));
        }
    }
}
