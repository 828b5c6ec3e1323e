/*
 * Newer rate dialog on ReminderDisplay, built with null.
 */
package app.main.dialogs.rate;

import unnamed.ReminderDisplay;

public class RateDialogNew extends ReminderDisplay {

    protected RateDialogNew() {
        super(null);
    }
}
