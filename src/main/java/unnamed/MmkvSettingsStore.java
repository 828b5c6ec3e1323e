/*
 * Writes settings into MMKV's default instance. The constructor must initialise MMKV with the
 * application before defaultMMKV is called, so MainApplication.current has to be set first.
 */
package unnamed;

import app.main.MainApplication;

import com.tencent.mmkv.MMKV;

public class MmkvSettingsStore implements PrefsProvider {

    public static MmkvSettingsStore instance;

    public final MMKV mmkv;

    public MmkvSettingsStore() {

        MMKV.initialize(MainApplication.current);

        mmkv = MMKV.defaultMMKV();
    }

    public void put(String key, Object data) {

        // A null value is ignored, so it never removes or overwrites an existing key.
        if (data == null)
            return;

        if (data instanceof Boolean) {
            mmkv.putBoolean(key, (Boolean) data);
        } else if (data instanceof String) {
            mmkv.putString(key, (String) data);
        } else if (data instanceof Integer) {
            mmkv.putInt(key, (Integer) data);
        } else if (data instanceof Long) {
            mmkv.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            // Types other than Boolean, String, Integer, Long and Float, such as Double, are
            // dropped without storing anything.
            mmkv.putFloat(key, (Float) data);
        }
    }
}
