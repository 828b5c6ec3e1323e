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

    // Rating and feedback (Tools tab, rate dialog)
    /** Marks that the user has been sent to rate the app (key is_rated). */
    public void setRated(boolean rated) {
        store.encode("is_rated", rated);
    }

    /** The address feedback mails go to, as set in the store under feedback_email; "" when none. */
    public String getFeedbackAddress() {
        return store.decodeString("feedback_email", "");
    }

    // Update check (About screen, update dialog): remote settings kept in the store
    /** The stored text under key (update_app_style, version_code, force_update, ...); null when none. */
    public String getString(String key) {
        return store.decodeString(key);
    }
}
