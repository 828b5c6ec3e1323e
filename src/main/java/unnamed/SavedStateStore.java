/*
 * Keeps saved values by key and, on save, merges in the state returned by registered providers.
 * The saver copies the provider map and checks the type of each provider's result. It sends each
 * result to a live-data callback registered under the same key, or otherwise stores it in values.
 * It then packs every entry of values into a new Bundle as two lists under "keys" and "values".
 * Values given at construction are copied into the store's own map.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SavedStateStore {

    /**
     * A saved value is accepted if it is an instance of any of these types.
     */
    public static final Class[] allowedValueTypes = {
            boolean.class, boolean[].class,
            double.class, double[].class,
            int.class, int[].class,
            long.class, long[].class,
            String.class, String[].class,
            Binder.class,
            Bundle.class,
            byte.class, byte[].class,
            char.class, char[].class,
            CharSequence.class, CharSequence[].class,
            ArrayList.class,
            float.class, float[].class,
            Parcelable.class, Parcelable[].class,
            Serializable.class,
            short.class, short[].class,
            SparseArray.class,
            Size.class,
            SizeF.class,
    };

    public final Map<String, StateRegistry.StateProvider> providers = new HashMap<>();
    public final Map<String, VersionedLiveData<?>> callbacks = new HashMap<>();
    public final StateRegistry.StateProvider saver = new StateRegistry.StateProvider() {
        @Override
        public Bundle saveState() {
            Bundle bundle;
            // Iterating over a copy keeps the loop valid even if a provider adds or removes
            // providers during saveState.
            for (Map.Entry<String, StateRegistry.StateProvider> provider : new HashMap<>(providers).entrySet()) {
                bundle = provider.getValue().saveState();
                String key = provider.getKey();
                // Only values of the allowed types may be stored
                if (bundle != null) {
                    boolean allowed = false;
                    for (Class type : allowedValueTypes) {
                        if (type.isInstance(bundle)) {
                            allowed = true;
                            break;
                        }
                    }
                    if (!allowed) {
                        throw new IllegalArgumentException(StringBuilders.of("Can't put value with type ")
                                .append(bundle.getClass()).append(" into saved state").toString());
                    }
                }
                // When a live data is registered for the key, the new value goes there instead of
                // into values, and any earlier entry in values for that key is left unchanged.
                VersionedLiveData liveData = callbacks.get(key);
                if (liveData != null) {
                    liveData.setValue(bundle);
                    continue;
                }
                values.put(key, bundle);
            }
            Set<String> keySet = values.keySet();
            ArrayList keys = new ArrayList<>(keySet.size());
            ArrayList value = new ArrayList<>(keys.size());
            // Keys and values are added in the same order, so entry i of "values" belongs to entry
            // i of "keys".
            for (String key : keySet) {
                keys.add(key);
                value.add(SavedStateStore.this.values.get(key));
            }
            bundle = new Bundle();
            bundle.putParcelableArrayList("keys", keys);
            bundle.putParcelableArrayList("values", value);
            return bundle;
        }
    };

    public final Map<String, Object> values;

    public SavedStateStore(Map<String, Object> values) {
        // Copying means later changes to the caller's map do not reach this store.
        this.values = new HashMap<>(values);
    }

    public SavedStateStore() {
        this.values = new HashMap<>();
    }

}
