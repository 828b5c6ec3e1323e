/*
 * Timer task that dismisses an alert dialog, cancels its timer, and then notifies an optional
 * listener.
 */
package unnamed;

import android.app.AlertDialog;

import com.google.android.gms.ads.internal.overlay.zzl;

import java.util.Timer;
import java.util.TimerTask;

public final class DialogDismissTask extends TimerTask {
    public final AlertDialog dialog;
    public final zzl overlayListener;
    public final Timer timer;

    public DialogDismissTask(AlertDialog alertDialog, Timer timer, zzl overlayListener) {
        this.dialog = alertDialog;
        this.timer = timer;
        this.overlayListener = overlayListener;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
        // Cancelling the timer stops any later scheduled runs on it, so a repeating schedule
        // dismisses only once.
        this.timer.cancel();
        zzl listener = this.overlayListener;
        // The listener may be null; then only the dismiss and cancel happen.
        if (listener != null) {
            listener.zzb();
        }
    }
}
