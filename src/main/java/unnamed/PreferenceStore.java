package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The flash deal's counters and flags (AdManager), in their own preferences file.
 */
public class PreferenceStore {

    public static PreferenceStore instance;

    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("flash_deal", Context.MODE_PRIVATE);
    }
}
