/*
 * Handler that, on message 1, checks Google Play services on the stored application context and
 * posts an error notification when the result is user-resolvable. Any other message code is logged
 * as a warning and ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.base.zaq;

@SuppressLint({"HandlerLeak"})
public final class AvailabilityHandler
  extends zaq {

  @Override
  public final void handleMessage(Message message) {
    int what = message.what;
    // Only code 1 is handled.
    if (what != 1) {
      StringBuilder stringBuilder = new StringBuilder(50);
      stringBuilder.append("Don't know how to handle this message: ");
      stringBuilder.append(what);
      Log.w("GoogleApiAvailability", stringBuilder.toString());

    } else {
      int isGooglePlayServicesAvailable = this.availability.isGooglePlayServicesAvailable(this.appContext);

      // A result that is not user-resolvable, including success, falls through with no
      // notification.
      if (this.availability.isUserResolvableError(isGooglePlayServicesAvailable)) {
        this.availability.showErrorNotification(this.appContext, isGooglePlayServicesAvailable);
        return;
      }

    }

  }

  public AvailabilityHandler(GoogleApiAvailability googleApiAvailability, Context context) {
    // Binds to the calling thread's looper, or to the main looper when the calling thread has
    // none.
    super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
    this.availability = googleApiAvailability;
    // Holding the application context rather than the passed one keeps an activity from being
    // retained by the handler.
    this.appContext = context.getApplicationContext();
  }

  public final GoogleApiAvailability availability;
  public final Context appContext;
}
