/*
 * Holds the default MMKV instance. If no default instance exists yet, the constructor first
 * initializes MMKV with the app context stored in ActivityRoutes.WebRoutes.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvStore implements KeyValueStore {
    public static MmkvStore INSTANCE;
    public final MMKV mmkv;

    public MmkvStore() {
        //noinspection ConstantConditions
        if (MMKV.defaultMMKV() == null) {
            MMKV.initialize(ActivityRoutes.WebRoutes.appContext);
        }

        mmkv = MMKV.defaultMMKV();
    }
}
