/*
 * Checks a finished PIN or pattern entry against the stored hash and reports a boolean to
 * onSavePasswordListener. The lock views call saveLockPinPass or saveLockPatternPass. Each method
 * hashes the input with AppUtils.md5Hex, compares it with the value held in Prefs, and then resets
 * whichever input view FloatLockWindow attached.
 */
package securitylock.fingerlock.core;

import android.content.Context;

import java.util.List;

import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.views.LockPatternView;
import securitylock.fingerlock.views.LockPinView;

import unnamed.AppUtils;
import unnamed.ResetPinTask;

public class PasswordController implements LockPatternView.OnPatternListener, LockPinView.OnPinListener {
    public LockPatternView patternView;
    public LockPinView pinView;
    public Context context;
    public onSavePasswordListener callback;

    public PasswordController(Context _context, onSavePasswordListener _listener) {
        context = _context;
        callback = _listener;
    }

    @Override
    public void saveLockPinPass(String pinPass) {
        String hashPin = AppUtils.md5Hex(pinPass);
        if (callback != null) callback.save(hashPin.equals(Prefs.getInstance(context).pinPassword()));

        // The PIN reset is delayed by 120 ms by posting ResetPinTask to the view, whereas a
        // pattern is cleared immediately.
        if(pinView != null) pinView.postDelayed(new ResetPinTask(this), 120L);
    }

    @Override
    public void saveLockPatternPass(List<LockPatternView.Cell> patternPass) {
        // The cell list is converted to a string first so it can be hashed the same way as a PIN.
        String lockPass = LockPatternView.patternToString(context, patternPass);
        String hashPattern = AppUtils.md5Hex(lockPass);
        if (callback != null) callback.save(hashPattern.equals(Prefs.getInstance(context).patternPassword()));

        if (patternView != null) patternView.clearPattern();
    }

    /**
     * Progress and back callbacks from the views are ignored; only completed entries are checked.
     */
    @Override
    public void onBack() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternStart() {

    }
    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    public interface onSavePasswordListener{

         void save(boolean isValid);
    }
}
