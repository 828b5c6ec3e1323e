/*
 * Stateless singleton listener. It writes the new premium flag under both the one-time and
 * subscription keys in PremiumManager's storage, so both keys hold the same value after each
 * change.
 */
package unnamed;

import app.main.MainApplication;

public final class PremiumSetter
  implements PremiumStateListener
{
  public static final PremiumSetter INSTANCE = new PremiumSetter();
  
  @Override
  public final void onPremiumChanged(boolean premium)
  {
    MainApplication application = MainApplication.current;
    PremiumManager manager = PremiumManager.instance;
    manager.storage.encode("k_save_active_user_premium_onetime", premium);
    manager.storage.encode("k_save_active_user_premium_sub", premium);
  }
}
