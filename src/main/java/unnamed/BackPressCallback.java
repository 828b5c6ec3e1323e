/*
 * Routes a back press to the main screen when MainActivity.instance is null. It starts
 * MainActivity in a new task, finishes the current activity and returns true; otherwise it returns
 * false. The other two callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import app.main.MainActivity;
import app.main.MainApplication;

import topapp.messageprotected.MessageSecurityCallback;

public class BackPressCallback
  implements MessageSecurityCallback
{
  public BackPressCallback(MainApplication paramApplication) {}

  public void onActivityCreated(Context paramContext, ViewGroup paramViewGroup) {}
  
  public void onActivityResume(Context paramContext) {}
  
  public boolean onActivityBackPress(Context paramContext, boolean paramBoolean)
  {
    if ( MainActivity.instance == null)
    {
      Intent mainintent = new Intent(paramContext, MainActivity.class);
      // 268435456 is FLAG_ACTIVITY_NEW_TASK. The finish call below casts paramContext to Activity,
      // so any other Context type throws ClassCastException.
      mainintent.addFlags(268435456);
      paramContext.startActivity(mainintent);
      ((Activity)paramContext).finish();
      return true;
    } else return false;
  }
}
