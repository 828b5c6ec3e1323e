/*
 * Caches a sale configuration from a ConfigSource into preferences, no more often than every
 * 300000 ms (five minutes). cacheSaleConfig compares the stored "last_fetch_config" time with now
 * and returns early if too little time has passed. Otherwise it records the new time and parses
 * the "sale_cfg" string as JSON. It then copies its "sale_season" and "sale_daily" values into
 * preferences as strings.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONObject;

public class SaleConfigCache {
    public static SaleConfigCache instance;

    public void cacheSaleConfig(ConfigSource source) {
        // Throws NullPointerException before any throttling check if SaleManager has no instance.
        Objects.requireNonNull(SaleManager.getInstance());
        // Fetch the config at most once every five minutes
        boolean shouldFetch;
        try {
            // A missing key reads as 0, so the first call always fetches.
            long lastFetchTime = ((PreferenceStorage) LocalStorage.getPreferences()).preferences.getLong("last_fetch_config", 0L);
            shouldFetch = System.currentTimeMillis() - lastFetchTime > 300000L;
        } catch (Exception e) {
            e.printStackTrace();
            // An unreadable timestamp counts as due, so a fetch is attempted rather than skipped.
            shouldFetch = true;
        }
        if (!shouldFetch) return;

        SaleManager saleManager = SaleManager.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        Objects.requireNonNull(saleManager);
        // The time is stored before parsing, so a failed parse still blocks another fetch for five
        // minutes.
        try {
            ((PreferenceStorage) LocalStorage.getPreferences()).preferences.putLong("last_fetch_config", currentTimeMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //cache data
        String saleConfigString = source.getString("sale_cfg");

        // Each key is parsed in its own try block, so a failure here does not skip the
        // "sale_daily" block.
        try {
            JSONObject jsonObject = new JSONObject(saleConfigString);
            if (jsonObject.has("sale_season")) {
                String saleSeason = jsonObject.get("sale_season").toString();
                ((PreferenceStorage) LocalStorage.getPreferences()).preferences.putString("sale_season", saleSeason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(saleConfigString);
            if (jsonObject.has("sale_daily")) {
                String saleDaily = jsonObject.get("sale_daily").toString();
                ((PreferenceStorage) LocalStorage.getPreferences()).preferences.putString("sale_daily", saleDaily);
            }
        } catch (Exception e) {
            ((PreferenceStorage) LocalStorage.getPreferences()).preferences.putString("sale_daily", "");
        } finally {
            // Runs after the "sale_daily" block whether it succeeded or failed.
            SaleManager.resetSaleDaily();
        }
    }
}
