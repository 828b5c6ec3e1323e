/*
 * Checks entered patterns and PINs against the stored passwords and reports whether they match to
 * a listener. It gets the input as the listener of the pattern and PIN views, and its other
 * pattern callbacks do nothing. The entry is passed through zzbfr.nUL, and the result is compared
 * as a string with the stored value.
 */
package topapp.applockfinger.core;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbfr;

import java.util.List;

import topapp.applockfinger.pref.PrefsUtils;
import topapp.applockfinger.views.LockPatternView;
import topapp.applockfinger.views.LockPinView;

import unnamed.ClearPinTask;

public class PasswordController implements LockPatternView.OnPatternListener, LockPinView.OnPinListener {
    public Context context;
    public onSavePasswordListener listener;
    /**
     * The owner sets these after construction; while they are null, nothing is cleared.
     */
    public LockPatternView patternView;
    public LockPinView pinView;

    public interface onSavePasswordListener {
        void save(boolean result);
    }

    public PasswordController(Context context, onSavePasswordListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void saveLockPatternPass(List<LockPatternView.Cell> list) {
        // The pattern is turned into a string and passed through zzbfr.nUL before the comparison,
        // and it is cleared right after, whether or not it matched.
        String data = zzbfr.nUL(LockPatternView.patternToString(context, list));
        if (listener != null) {
            listener.save(data.equals(PrefsUtils.getInstance(context).patternPassword()));

        }
        if (patternView != null) {
            patternView.clearPattern();
        }
    }

    @Override
    public void saveLockPinPass(String pinPass) {
        String data = zzbfr.nUL(pinPass);
        if (listener != null) {
            listener.save(data.equals(PrefsUtils.getInstance(context).pinPassword()));
        }

        if (pinView != null) {
            // The PIN is cleared 120 ms later rather than at once.
            pinView.postDelayed(new ClearPinTask(this), 120);
        }
    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> list) {

    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onBack() {

    }
}
