/*
 * Handles a broadcast that names a theme by package, id, type and video flag, and makes it the
 * active theme when a lock password of the matching kind is set. An id already in ThemeServer's
 * list is switched to directly. An unknown id is first built into a Theme with resType 2000 and
 * saved through ThemeManager, but only when its type is 100 or 200. Type 100 needs a pin password
 * and type 200 a pattern password; any other type is ignored.
 */
package topapp.applockfinger.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import topapp.applockfinger.features.theme.Theme;
import topapp.applockfinger.features.theme.ThemeManager;
import topapp.applockfinger.features.theme.ThemeServer;
import topapp.applockfinger.pref.PrefsUtils;

public class ThemeActiveReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String packname = intent.getStringExtra("theme_receiver_packagename");
        String name = intent.getStringExtra("theme_receiver_name");
        // Missing id or type extras default to -1; a missing id fails the id > 0 check below, so
        // the broadcast is dropped.
        int id = intent.getIntExtra("theme_receiver_id", -1);
        int type = intent.getIntExtra("theme_receiver_type", -1);

        boolean video = intent.getBooleanExtra("theme_receiver_is_video", false);

        if (!TextUtils.isEmpty(packname) && (id > 0)) {
            // Themes are keyed by the id as a string, so id 7 is looked up as "7".
            Theme theme = ThemeServer.themes(context).get(String.valueOf(id));

            if (theme != null) {
                // known theme: switch only if the matching password is set
                if (theme.getThemeType() == 100) {
                    if (!TextUtils.isEmpty(PrefsUtils.getInstance(context)
                            .pinPassword())) {
                        ThemeManager.instance().switchTheme(id);
                    }
                } else if (theme.getThemeType() == 200) {
                    if (!TextUtils.isEmpty(PrefsUtils.getInstance(context)
                            .patternPassword())) {
                        ThemeManager.instance().switchTheme(id);
                    }
                }

            } else {
                // unknown theme: save it first if it is a pin or pattern theme
                if (type == 200 || type == 100) {
                    theme = new Theme();
                    theme.setId(id);
                    theme.setName(name);
                    theme.setPackageName(packname);
                    theme.setThemeType(type);
                    theme.setResType(2000);
                    theme.setVideo(video);

                    // The theme is saved even when no matching password is set; only the switch
                    // below is skipped in that case.
                    ThemeManager.instance().saveTheme(theme);

                    if (theme.getThemeType() == 100) {
                        if (!TextUtils.isEmpty(PrefsUtils.getInstance(context)
                                .pinPassword())) {
                            ThemeManager.instance().switchTheme(id);
                        }
                    } else if (theme.getThemeType() == 200) {
                        if (!TextUtils.isEmpty(PrefsUtils.getInstance(context)
                                .patternPassword())) {
                            ThemeManager.instance().switchTheme(id);
                        }
                    }
                }
            }
        }


    }

}
