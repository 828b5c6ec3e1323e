/*
 * Registers one change listener per preference file name, at most once. "__default__" selects the
 * app's default SharedPreferences; any other name opens a private file of that name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.ads.zzbwv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SharedPrefsRegistry {
  public final Context context;
  public final Map listeners = new HashMap<>();
  public final zzbwv adsCallbacks;
  public final List pendingKeys = new ArrayList<>();

  public SharedPrefsRegistry(Context context, zzbwv callbacks) {
    this.context = context;
    adsCallbacks = callbacks;
  }

  /**
   * Synchronized so two threads cannot both pass the containsKey check; keeping each listener in
   * the map also holds a strong reference, which SharedPreferences does not keep itself.
   */
  public final synchronized void register(String name) {
    if (listeners.containsKey(name)) {
      return;
    }
    SharedPreferences preferences =
        "__default__".equals(name) ? PreferenceManager.getDefaultSharedPreferences(context) : context.getSharedPreferences(name, 0);
    PreferenceChangeListener listener = new PreferenceChangeListener(this, name);
    listeners.put(name, listener);
    preferences.registerOnSharedPreferenceChangeListener(listener);
  }
}
