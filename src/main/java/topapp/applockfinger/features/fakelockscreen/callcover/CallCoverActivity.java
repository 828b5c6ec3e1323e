/*
 * Hosts a preview of the call-cover decoy: the embedded CallCoverView reports a finished gesture
 * through its listener, which reveals the apply panel. The cancel or apply button then returns to
 * FakeLockScreenManagerActivity with a boolean success extra, and apply also stores
 * "Call_Cover_Fake" as the active decoy and switches decoys on in PrefsUtils before leaving.
 */
package topapp.applockfinger.features.fakelockscreen.callcover;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import topapp.applockfinger.features.fakelockscreen.FakeLockScreenManagerActivity;
import topapp.applockfinger.pref.PrefsUtils;

import unnamed.BaseActivity;

public class CallCoverActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout applyFakeScreenView;

    public CallCoverActivity() {
    }

    public void initView() {
        super.initView();
        // Kept in a field so the success callback can show it; the callback checks it for null in
        // case the layout lacks this view.
        this.applyFakeScreenView = (LinearLayout)this.findViewById(R.id.view_apply_fake_screen);
        ((ImageView)this.findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView)this.findViewById(R.id.tv_cancel_fake)).setOnClickListener(this);
        ((TextView)this.findViewById(R.id.tv_apply_fake)).setOnClickListener(this);
        ((CallCoverView)this.findViewById(R.id.view_bg_call_cover)).setListener(new CallCoverView.OpenCallCoverListener() {
            // Only onSuccess acts; a finished gesture reveals the apply and cancel choices, while
            // onFail is left empty.
            public void onSuccess() {
                if (CallCoverActivity.this.applyFakeScreenView != null) {
                    CallCoverActivity.this.applyFakeScreenView.setVisibility(View.VISIBLE);
                }

            }

            public void onFail() {
            }
        });
    }

    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            this.onBackPressed();
        } else if (v.getId() == R.id.tv_cancel_fake) {
            Intent intent = new Intent(this, FakeLockScreenManagerActivity.class);
            intent.putExtra("k_fake_lock_screen_success", false);
            this.startActivity(intent);
            this.finish();
        } else if (v.getId() == R.id.tv_apply_fake) {
            // Both preferences are written before the manager activity is started; the cancel
            // branch writes neither and passes false.
            PrefsUtils.getInstance(this).setFakeScreenActive("Call_Cover_Fake");
            PrefsUtils.getInstance(this).setOnOffFakeScreen(true);
            Intent intent = new Intent(this, FakeLockScreenManagerActivity.class);
            intent.putExtra("k_fake_lock_screen_success", true);
            this.startActivity(intent);
            this.finish();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        this.initWindowFullScreen();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_call_cover);
        // initView must follow setContentView, since each findViewById in it would otherwise
        // return null and the listener setup would throw.
        this.initView();
    }
}
