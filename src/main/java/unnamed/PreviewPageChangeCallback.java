package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import app.theme.PreviewThemeActivity;

import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * The preview's page turned: that page becomes the one the button acts on, and the button says
 * apply for a downloaded wallpaper, download otherwise (the page being downloaded keeps its
 * progress).
 */
public final class PreviewPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final PreviewThemeActivity activity;

    public PreviewPageChangeCallback(PreviewThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;
        if (activity.pendingPosition != position) {
            ((PreviewThemeBinding) activity.binding).tvDownloadStage.setText(
                    activity.isDownloaded(activity.items.get(position)) ? R.string.apply : R.string.download_theme);
        }
    }
}
