package unnamed;

import app.main.MainApplication;

import com.tencent.mmkv.MMKV;

/**
 * App-wide settings kept in the default MMKV store, e.g. the sale campaigns (SaleManager).
 */
public class AppPreferences {

    public static final AppPreferences instance = new AppPreferences();

    public final MMKV store;

    private AppPreferences() {
        MMKV.initialize(MainApplication.current);
        store = MMKV.defaultMMKV();
    }
}
