package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

import securitylock.fingerlock.dialog.CheckLuckyNumDialog;

/**
 * Counts down before the master code can be mailed again. While counting, the dialog's "forgot
 * master code" link shows the time left, dimmed and not clickable; at the end it is restored.
 */
public class MailCountDownTimer extends CountDownTimer {
    public final CheckLuckyNumDialog dialog;

    public MailCountDownTimer(CheckLuckyNumDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String reset = dialog.context.getString(R.string.re_send_verification_code_after);
        String backTime = String.format(reset, (int) millisUntilFinished / 1000);
        if (dialog.changeMasterCodeView != null) {
            String sendAgain = dialog.context.getString(R.string.re_send_master_code);
            dialog.changeMasterCodeView.setText(Html.fromHtml(String.format(sendAgain, backTime)), TextView.BufferType.SPANNABLE);
            dialog.changeMasterCodeView.setClickable(false);
            dialog.changeMasterCodeView.setAlpha(0.5f);
        }
    }

    @Override
    public void onFinish() {
        if (dialog.changeMasterCodeView != null) {
            dialog.changeMasterCodeView.setText(Html.fromHtml(dialog.context.getString(R.string.forget_master_code)), TextView.BufferType.SPANNABLE);
            dialog.changeMasterCodeView.setClickable(true);
            dialog.changeMasterCodeView.setAlpha(1.0f);
        }
    }
}
