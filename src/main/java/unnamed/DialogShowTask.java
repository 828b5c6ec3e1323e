/*
 * Shows the reminder dialog, building it on the first run and reusing it on later runs. The
 * content view is set on the builder on every run, and the window background is made transparent.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

public final class DialogShowTask
  implements Runnable
{
  public final ReminderDisplay display;
  
  public DialogShowTask(ReminderDisplay display)
  {
    this.display = display;
  }
  
  @Override
  public final void run()
  {
    display.builder.setView(display.contentView);
    if (display.dialog == null)
    {
      display.dialog = display.builder.create();
      // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar.
      display.dialog.requestWindowFeature(1);
      display.dialog.setCanceledOnTouchOutside(display.isDismissible());
      display.dialog.setCancelable(display.isDismissible());
    }
    if (display.dialog.getWindow() != null) {
      display.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }
    // display.context must be an Activity or the cast throws. Showing is skipped once the activity
    // is finishing.
    if (!((Activity)display.context).isFinishing()) {
      display.dialog.show();
    }
  }
}
