/*
 * Rate dialog on ReminderDisplay, built with a null argument.
 */
package app.main.dialogs.rate;

import unnamed.ReminderDisplay;

public class RateDialog extends ReminderDisplay {

    protected RateDialog() {
        super(null);
    }
}
