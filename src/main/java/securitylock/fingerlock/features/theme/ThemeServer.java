/*
 * Builds the catalog of themes, keyed by the decimal string of each id, from two embedded defaults
 * parsed from inline JSON plus any saved themes read from the "themesConfig.cache" file. Gson maps
 * the JSON keys straight onto Theme's field names, so renaming a field breaks both sources.
 */
package securitylock.fingerlock.features.theme;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import securitylock.fingerlock.pref.Prefs;

import unnamed.MediaStoreUtils;

public class ThemeServer {

  /**
   * The embedded themes, then the ones saveThemeConfig kept (plugin themes) that they lack. The
   * stored theme count is only ever raised, never lowered.
   */
  public static LinkedHashMap<String, Theme> themes(Context context) {
    LinkedHashMap<String, Theme> themes = getThemes();
    String savedThemes = MediaStoreUtils.readFileText(context, "themesConfig.cache");
    if (!TextUtils.isEmpty(savedThemes)) {
      List<Theme> saved = new Gson().fromJson(savedThemes, new TypeToken<List<Theme>>() {
      }.getType());
      for (Theme theme : saved) {
        if (!themes.containsKey(String.valueOf(theme.getId()))) {
          themes.put(String.valueOf(theme.getId()), theme);
        }
      }
    }
    // For example, 2 embedded themes plus 3 new cached ids give a size of 5. A stored count of 4
    // then becomes 5, while a stored count of 7 is left as it is.
    if (Prefs.getInstance(context).themeCount() < themes.size()) {
      Prefs.getInstance(context).setTotalTheme(themes.size());
    }
    return themes;
  }

  /**
   * Parses the JSON again on each call, so callers get a new map they may change. Insertion order
   * follows the array: key "2" (the pattern default, themeType 200) comes first, then "0" (the PIN
   * default, themeType 100).
   */
  public static LinkedHashMap<String, Theme> getThemes() {
    List<Theme> listThemes =
        new Gson().fromJson("[\n"
                + "  {\n"
                + "    \"name\": \"DefaultPattern\",\n"
                + "    \"id\": 2,\n"
                + "    \"themeType\": 200,\n"
                + "    \"resType\": 1000,\n"
                + "    \"packageName\": \"\",\n"
                + "    \"previewUrl\": \"https://i.imgur.com/u5d4bXN.png\",\n"
                + "    \"isNew\": false,\n"
                + "    \"isLocked\": false,\n"
                + "    \"isVideo\": false\n"
                + "  },\n"
                + "  {\n"
                + "    \"name\": \"DefaultPin\",\n"
                + "    \"id\": 0,\n"
                + "    \"themeType\": 100,\n"
                + "    \"resType\": 1000,\n"
                + "    \"packageName\": \"\",\n"
                + "    \"previewUrl\": \"https://i.imgur.com/u5d4bXN.png\",\n"
                + "    \"isNew\": false,\n"
                + "    \"isLocked\": false,\n"
                + "    \"isVideo\": false\n"
                + "  }\n"
                + "]",
            new TypeToken<List<Theme>>() {
            }.getType());
    LinkedHashMap<String, Theme> tmp = new LinkedHashMap<>();
    for (Theme theme : listThemes) {
      tmp.put(String.valueOf(theme.getId()), theme);
    }
    return tmp;
  }

  /**
   * Serializes every value in the map, embedded defaults included, as a JSON array in the map's
   * iteration order. themes() later reads this file back.
   */
  public static void saveThemeConfig(Context context, LinkedHashMap<String, Theme> themes) {
    String jsonTheme = new Gson().toJson(new ArrayList<>(themes.values()),
        new TypeToken<List<Theme>>() {
        }.getType());
    if (!TextUtils.isEmpty(jsonTheme)) {
      MediaStoreUtils.writeFileText(context, "themesConfig.cache", jsonTheme);
    }
  }
}
