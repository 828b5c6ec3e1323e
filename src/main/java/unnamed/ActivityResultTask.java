/*
 * Holds an intent, activity and request code, and when zaa runs it starts the intent for a result
 * from that activity. A null intent makes zaa do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.internal.zag;

public final class ActivityResultTask
  extends zag
{
  public final Activity activity;
  public final Intent intent;
  public final int requestCode;
  
  public ActivityResultTask(Intent intent, Activity activity, int requestCode)
  {
    this.intent = intent;
    this.activity = activity;
    this.requestCode = requestCode;
  }
  
  @Override
  public final void zaa()
  {
    if (intent != null) {
      activity.startActivityForResult(intent, requestCode);
    }
  }
}
