package unnamed;

import app.main.fragments.AppThemeFragment;

/**
 * Back on the theme grid: redraws it, so the tick follows the theme in use.
 */
public final class ThemeResumeRunnable implements Runnable {
    public final AppThemeFragment fragment;

    public ThemeResumeRunnable(AppThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.themeAdapter != null) {
            fragment.themeAdapter.notifyDataSetChanged();
        }
    }
}
