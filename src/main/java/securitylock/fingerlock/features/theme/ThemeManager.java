/*
 * Keeps the one active theme for the process in step with the stored preferences. initTheme must
 * run first: it stores the context, weakly, that every other method reads, then loads the theme
 * named by the saved PIN or pattern id. switchTheme(int) saves a new choice and announces it with
 * an "applock_action_switch_theme" broadcast. The PIN default (id 0) or the pattern default (id 2)
 * replaces a theme that is missing or whose package is not installed.
 */
package securitylock.fingerlock.features.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import securitylock.fingerlock.pref.Prefs;

import unnamed.ThemeLoader;

public class ThemeManager {

  @SuppressLint("StaticFieldLeak") private final static ThemeManager instance = new ThemeManager();
  /**
   * The reference is weak so the singleton does not keep the context alive. If the context has
   * been collected, get() returns null and the calls below that dereference it throw
   * NullPointerException.
   */
  private WeakReference<Context> mContext;
  private Theme theme;

  private ThemeManager() {
  }

  public static ThemeManager instance() {
    return instance;
  }

  public Theme getTheme() {
    return theme;
  }

  public void initTheme(Context context) {
    try {
      mContext = new WeakReference<>(context);
      LinkedHashMap<String, Theme> themes = ThemeServer.themes(context);
      // A lockType of 0 selects the saved PIN id, and any other value selects the saved pattern
      // id.
      if (Prefs.getInstance(mContext.get()).lockType() == 0) {
        theme = themes.get(String.valueOf(Prefs.getInstance(context).getThemePinId()));
        // Fall back to the default theme when the theme's package is not installed.
        if (theme == null) {
          switchTheme(0);
        } else if (theme.getResType() == 2000
            && !ThemeLoader.getInstance().isInstalled(mContext.get(), theme.getPackageName())) {
          switchTheme(0);
        }
      } else {
        theme = themes.get(String.valueOf(Prefs.getInstance(mContext.get()).getThemePatternId()));
        if (theme == null) {
          switchTheme(2);
        } else if (theme.getResType() == 2000
            && !ThemeLoader.getInstance().isInstalled(mContext.get(), theme.getPackageName())) {
          switchTheme(2);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Adds a theme only when its id is not yet known, so an existing entry, embedded or saved, is
   * never overwritten.
   */
  public void saveTheme(Theme theme) {
    if (theme == null) return;
    LinkedHashMap<String, Theme> themes = ThemeServer.themes(mContext.get());
    final String themeIdStr = String.valueOf(theme.getId());
    if (themes.get(themeIdStr) == null) {
      themes.put(themeIdStr, theme);
      ThemeServer.saveThemeConfig(mContext.get(), themes);
    }
  }

  public void switchTheme(int themeId) {
    // Skipping a switch to the same id also skips the broadcast.
    if (theme != null && theme.getId() == themeId) return;
    LinkedHashMap<String, Theme> themes = ThemeServer.themes(mContext.get());
    theme = themes.get(String.valueOf(themeId));
    if (theme != null) {
      int currentThemeId = theme.getId();
      if (theme.getThemeType() == 100) {
        Prefs.getInstance(mContext.get()).setLockType(0);
        Prefs.getInstance(mContext.get()).setThemePinId(theme.getId());
        if (theme.getResType() == 2000
            && !ThemeLoader.getInstance().isInstalled(mContext.get(), theme.getPackageName())) {
          // The nested call replaces the prefs and the theme with the default and sends its own
          // broadcast. Two broadcasts therefore go out, and the second one carries 0.
          switchTheme(0);
          currentThemeId = 0;
        }
      } else {
        Prefs.getInstance(mContext.get()).setLockType(1);
        Prefs.getInstance(mContext.get()).setThemePatternId(theme.getId());
        if (theme.getResType() == 2000
            && !ThemeLoader.getInstance().isInstalled(mContext.get(), theme.getPackageName())) {
          switchTheme(2);
          currentThemeId = 2;
        }
      }
      Intent intent = new Intent("applock_action_switch_theme");
      intent.putExtra("CurrentThemeId", currentThemeId);
      mContext.get().sendBroadcast(intent);
    }
  }

  /**
   * Reloads the theme from the saved lock type and ids without checking whether its package is
   * installed. It then broadcasts with no CurrentThemeId extra.
   */
  public void switchTheme() {
    int lockType = Prefs.getInstance(mContext.get()).lockType();
    LinkedHashMap<String, Theme> themes = ThemeServer.themes(mContext.get());
    if (lockType == 0) {
      theme = themes.get(String.valueOf(Prefs.getInstance(mContext.get()).getThemePinId()));
    } else {
      theme = themes.get(String.valueOf(Prefs.getInstance(mContext.get()).getThemePatternId()));
    }
    mContext.get().sendBroadcast(new Intent("applock_action_switch_theme"));
  }
}
