/*
 * Process-wide holder of the current theme, built on the id-keyed map from ThemeServer.themes and
 * on the pin and pattern ids saved in PrefsUtils. initTheme must run first because it stores the
 * Context every other method uses. It picks the saved theme for the current lock type, falling
 * back to theme 0 for pin or 2 for pattern. switchTheme writes the choice back to preferences and
 * broadcasts it, and totalTheme tracks the largest theme count seen.
 */
package topapp.applockfinger.features.theme;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;

import topapp.applockfinger.pref.PrefsUtils;

import unnamed.ExternalThemeLoader;

public class ThemeManager implements ThemeServer.RequestThemeListener {

	private Theme						theme;

	private static final ThemeManager	instance	= new ThemeManager();
	private Context						context;
	/**
	 * Set from the map size by initTheme and afterwards only raised by onAsyncSuccess.
	 */
	private int totalTheme;

	public Theme getTheme() {
		return theme;
	}

	public Theme getThemeDefault() {
		LinkedHashMap<String, Theme> themes = ThemeServer.themes(context);
		// Theme id 2 serves as the default; the result is null if the map has no key "2".
		return themes.get(String.valueOf(2));

	}

	public void initTheme(Context context) {
		try {
			this.context = context;
			LinkedHashMap<String, Theme> themes = ThemeServer.themes(context);
			totalTheme = themes.size();
			// Themes of resType 2000 come from another package and fall back to the default when it is missing
			if (PrefsUtils.getInstance(context).lockType() == 0) {
				// Lock type 0 means pin; any other value uses the saved pattern id.
				theme = themes.get(String.valueOf(PrefsUtils.getInstance(context).getThemePinId()));
				if (theme == null) {
					switchTheme(0);
				} else if (theme.getResType() == 2000
						&& !ExternalThemeLoader.getInstance().isThemeInstalled(this.context, theme.getPackageName())) {
					switchTheme(0);
				}
			} else {
				theme = themes.get(String.valueOf(PrefsUtils.getInstance(context).getThemePatternId()));
				if (theme == null) {
					switchTheme(2);
				} else if (theme.getResType() == 2000
						&& !ExternalThemeLoader.getInstance().isThemeInstalled(this.context, theme.getPackageName())) {
					switchTheme(2);
				}
			}

		} catch (Exception e) {
			// Any exception is logged and swallowed, so theme may be left null.
			e.printStackTrace();
		}

	}
	
	public void reloadTheme() {
		int themeType = PrefsUtils.getInstance(context).lockType();
		LinkedHashMap<String, Theme> themes = ThemeServer.themes(context);
		if(themeType == 0){
			theme = themes.get(String.valueOf(PrefsUtils.getInstance(context).getThemePinId()));
		}else{
			theme = themes.get(String.valueOf(PrefsUtils.getInstance(context).getThemePatternId()));
		}
		
		// Unlike switchTheme, this reloads without the installed-package check and broadcasts
		// without a CurrentThemeId extra.
		context.sendBroadcast(new Intent("topapp_applockfinger_action_switch_theme"));
	}

	public static ThemeManager instance() {
		return instance;
	}

	private ThemeManager() {

	}

	public int getTotalTheme() {
		return totalTheme;
	}

	@Override
	public void onAsyncSuccess(LinkedHashMap<String, Theme> themes) {
		if(themes != null){
			// The count only grows: a null map or a smaller one leaves totalTheme unchanged.
			if(themes.size() >= totalTheme){
				totalTheme = themes.size();
			}
		}
	}

	@Override
	public void onFailure() {
	}

	public void requestTheme(boolean isPin) {
		// isPin is not used; this manager is passed as the listener for the result.
		ThemeServer.request(context, ThemeManager.this);
	}

	public void resetTheme() {
		if (theme != null) {
			int themeType = theme.getThemeType();
			// Type 100 is a pin theme and resets to pin theme 0; anything else resets to pattern
			// theme 2. switchTheme does nothing if that id is already current.
			if (themeType == 100) {
				switchTheme(0);
			} else {
				switchTheme(2);
			}
		}
	}

	public void saveTheme(Theme theme) {
		if(theme !=null){
			LinkedHashMap<String, Theme> themes = ThemeServer.themes(context);
			String key = String.valueOf(theme.getId());
			// Existing ids are never overwritten; only a new id is added, and then the whole map
			// is saved.
			if (themes.get(key) == null) {
				themes.put(key, theme);
				ThemeServer.saveThemeConfig(context, themes);
			}
		}
		
	}

	public void switchTheme(int themeId) {
		// Returns with no change and no broadcast when the requested id is already current. An id
		// missing from the map sets theme to null and sends nothing.
		if (theme == null || theme.getId() != themeId) {
			LinkedHashMap<String, Theme> themes = ThemeServer.themes(context);
			theme = themes.get(String.valueOf(themeId));
			if (theme != null) {
				themeId = theme.getId();
				if (theme.getThemeType() == 100) {
					PrefsUtils.getInstance(context).setLockType(0);
					PrefsUtils.getInstance(context).setThemePinId(theme.getId());
					// Example: pin theme 7 from a missing package recurses to 0, which saves and
					// broadcasts 0, and then this call also broadcasts CurrentThemeId 0.
					if(theme.getResType() == 2000
							&& !ExternalThemeLoader.getInstance().isThemeInstalled(context, theme.getPackageName())){
						themeId = 0;
						switchTheme(themeId);
					}
				} else {
					// Any themeType other than 100 counts as pattern and stores lock type 1.
					PrefsUtils.getInstance(context).setLockType(1);
					PrefsUtils.getInstance(context).setThemePatternId(theme.getId());
					if(theme.getResType() == 2000
							&& !ExternalThemeLoader.getInstance().isThemeInstalled(context, theme.getPackageName())){
						themeId = 2;
						switchTheme(themeId);
					}
				}
				Intent i = new Intent("topapp_applockfinger_action_switch_theme");
				i.putExtra("CurrentThemeId", themeId);
				context.sendBroadcast(i);
			}
		}

	}
}
