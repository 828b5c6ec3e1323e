/*
 * Dialog subclass with no view code of its own, built with a null context.
 */
package app.main.dialogs;

import unnamed.ReminderDisplay;

public class ShareDialog extends ReminderDisplay {

  protected ShareDialog() {
    super(null);
  }
}
