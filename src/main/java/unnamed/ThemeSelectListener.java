package unnamed;

import androidx.fragment.app.Fragment;

import app.main.fragments.AppThemeFragment;

/**
 * Lets AppThemeFragment's grid open the preview from the fragment's activity.
 */
public final class ThemeSelectListener implements ThemeListAdapter.ThemeClickListener {
    public final Fragment fragment;

    public ThemeSelectListener(AppThemeFragment fragment) {
        this.fragment = fragment;
    }
}
