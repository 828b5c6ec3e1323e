/*
 * Runnable that hands its stored Intent, with the owner's target, to the owner's
 * callback.onIntent, so delivery can be posted and run later.
 */
package unnamed;

import android.content.Intent;

public final class IntentForwarder
  implements Runnable
{
  public final IntentRouter owner;
  public final Intent intent;
  
  public IntentForwarder(IntentRouter paramIntentRouter, Intent paramIntent)
  {
    this.owner = paramIntentRouter;
    this.intent = paramIntent;
  }
  
  public final void run()
  {
    this.owner.callback.onIntent(this.owner.target, this.intent);
  }
}
