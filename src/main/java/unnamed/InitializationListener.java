/*
 * Stateless listener for completion of the ads SDK's initialization; INSTANCE gives every caller
 * one shared object, since the class holds no state.
 */
package unnamed;

import app.main.MainApplication;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** An {@link OnInitializationCompleteListener} called when the ads SDK has initialized. */
public final class InitializationListener implements OnInitializationCompleteListener {
  public static final InitializationListener INSTANCE = new InitializationListener();

  @Override
  public final void onInitializationComplete(InitializationStatus initializationStatus) {
    MainApplication application = MainApplication.current;
  }
}
