package unnamed;

import android.app.Activity;
import android.content.Intent;

import app.theme.PreviewThemeActivity;

import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * A store theme tapped (Theme tab, theme store): opens its preview, under request 102, which the
 * screen answers when a theme was applied.
 */
public final class BackgroundSelectListener implements ThemeBackgroundAdapter.OnSelectionListener {
    public final Activity activity;

    public BackgroundSelectListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int position, boolean selected) {
        Intent intent = new Intent(activity, PreviewThemeActivity.class);
        intent.putExtra("extra_theme_detail", position);
        activity.startActivityForResult(intent, 102);
        activity.overridePendingTransition(R.anim.a2, R.anim.a2);
    }
}
