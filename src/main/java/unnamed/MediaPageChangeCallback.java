package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;

import securitylock.fingerlock.features.mediavault.ActivityViewMedia;

/**
 * Keeps the viewer's position and title on the page shown, and stops a video left on the
 * previous page.
 */
public final class MediaPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ActivityViewMedia activity;

    public MediaPageChangeCallback(ActivityViewMedia activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.position = position;
        if (activity.pagerAdapter != null && activity.pagerAdapter.videoView != null) {
            Jzvd.releaseAllVideos();
        }
        if (activity.tvTitle != null && activity.mediaList != null && position < activity.mediaList.size()) {
            activity.tvTitle.setText(activity.mediaList.get(position).name);
        }
    }
}
