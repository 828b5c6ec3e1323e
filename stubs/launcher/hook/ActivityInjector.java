// Stand-in for launcher.hook.ActivityInjector, an outside hook of unknown origin: no library that
// can be had declares it, and SettingActivity.onCreate is its only caller. SettingActivity has no
// injected fields (no annotated members, nothing set from outside), so there is nothing to inject
// and inject() does nothing.
package launcher.hook;

import android.app.Activity;

public final class ActivityInjector {

    private ActivityInjector() {
    }

    public static void inject(Activity activity) {
    }
}
