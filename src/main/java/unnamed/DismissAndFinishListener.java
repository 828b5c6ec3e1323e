/*
 * Click listener that cancels the given dialog and then finishes the given activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissAndFinishListener
      implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
      final Dialog dialog = this.dialog;
      final Activity activity = this.activity;
      // The dialog is cancelled first so it is closed before its activity finishes.
      dialog.cancel();

      activity.finish();
    }

  public DismissAndFinishListener(final Dialog dialog, final Activity activity) {
    super();
    this.dialog = dialog;
    this.activity = activity;
  }

  public final Dialog dialog;
  public final Activity activity;
}
