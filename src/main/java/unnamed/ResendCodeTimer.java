/*
 * Countdown that locks the master code view's change-code text while it runs. Each tick shows the
 * remaining seconds in a resend message at half opacity and not clickable. onFinish restores the
 * forget-code text, full opacity and clicks. Both skip the update when changeCodeText is null.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

public class ResendCodeTimer extends CountDownTimer {
    public final MasterCodeView masterCodeView;

    public ResendCodeTimer(MasterCodeView masterCodeView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.masterCodeView = masterCodeView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String reset = masterCodeView.context.getString(R.string.re_send_verification_code_after);
        // The cast binds before the division, so 45,300 ms left becomes 45 seconds. That string
        // fills the first template, which is then inserted into the second template and parsed as
        // HTML.
        String backTime = String.format(reset, (int) millisUntilFinished / 1000);
        if (masterCodeView.changeCodeText != null) {
            String verifyAgain = masterCodeView.context.getString(R.string.re_send_master_code);
            masterCodeView.changeCodeText.setText(Html.fromHtml(String.format(verifyAgain, backTime)), TextView.BufferType.SPANNABLE);
            masterCodeView.changeCodeText.setClickable(false);
            masterCodeView.changeCodeText.setAlpha(0.5f);
        }
    }

    @Override
    public void onFinish() {
        if (masterCodeView.changeCodeText != null) {
            masterCodeView.changeCodeText.setText(Html.fromHtml(masterCodeView.context.getString(R.string.forget_master_code)), TextView.BufferType.SPANNABLE);
            masterCodeView.changeCodeText.setClickable(true);
            masterCodeView.changeCodeText.setAlpha(1.0f);
        }
    }
}
