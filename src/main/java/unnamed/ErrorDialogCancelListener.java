/*
 * Dialog click listener that cancels the stored SslErrorHandler, stopping the load that hit the
 * SSL error; which button was clicked is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public final class ErrorDialogCancelListener implements DialogInterface.OnClickListener {

  public final SslErrorHandler handler;

  public ErrorDialogCancelListener(SslErrorHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    handler.cancel();
  }
}
