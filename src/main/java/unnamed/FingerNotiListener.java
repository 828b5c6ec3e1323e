package unnamed;

import app.main.MainActivity;
import app.main.dialogs.FingerNotiDialog;

/**
 * The fingerprint note's OK (FingerNotiDialog_ViewBinding): stores k_confirm_finger_note in the
 * main screen's settings, so the note isn't shown again, and closes the note.
 */
public final class FingerNotiListener implements FingerNotiDialog.Listener {
    public final MainActivity activity;
    public final ReminderDisplay dialog;

    public FingerNotiListener(MainActivity activity, ReminderDisplay dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
