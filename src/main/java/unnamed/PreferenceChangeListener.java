/*
 * Relays a SharedPreferences change to registered watchers. For each entry in the owner's
 * pendingKeys, it checks whether that entry watches the changed preference name under this
 * listener's file key. If it does, the entry's registry change callback fires.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzbxw;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SharedPrefsRegistry owner;
    public final String key;

    public PreferenceChangeListener(SharedPrefsRegistry owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // The iteration runs under the owner's monitor, so it is serialized with any other code
        // that synchronizes on the same registry.
        synchronized (this.owner) {
            for (zzbxw listener : (List<zzbxw>) this.owner.pendingKeys) {
                String prefsKey = this.key;
                SharedPrefsRegistry registry = listener.zza;
                Map watchedKeys = listener.zzb;
                Objects.requireNonNull(registry);
                // The watched map goes from file key to a set of preference names. For example,
                // {prefsA: {k1}} fires only when this listener's key is prefsA and the changed
                // name is k1.
                if (!watchedKeys.containsKey(prefsKey) || !((Set) watchedKeys.get(prefsKey)).contains(str)) {
                    continue;
                }
                registry.changeCallback.zze();
            }
        }
    }
}
