package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import securitylock.fingerlock.views.LockScreenClock;

/**
 * The theme preview's layout (b1): the wallpapers' pager under a lock screen clock, and the
 * download / apply button with its progress.
 */
public final class PreviewThemeBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final CardView btGetTheme;
    public final LockScreenClock clockView;
    public final ImageView ivBack;
    public final ImageView ivUnlockIcon;
    public final ConstraintLayout rootLayout;
    public final ProgressBar pbDownload;
    public final AppCompatTextView tvDownloadStage;
    public final ViewPager2 vpPreview;

    public PreviewThemeBinding(ConstraintLayout root, CardView btGetTheme, LockScreenClock clockView, ImageView ivBack,
                               ImageView ivUnlockIcon, ConstraintLayout rootLayout, ProgressBar pbDownload,
                               AppCompatTextView tvDownloadStage, ViewPager2 vpPreview) {
        this.root = root;
        this.btGetTheme = btGetTheme;
        this.clockView = clockView;
        this.ivBack = ivBack;
        this.ivUnlockIcon = ivUnlockIcon;
        this.rootLayout = rootLayout;
        this.pbDownload = pbDownload;
        this.tvDownloadStage = tvDownloadStage;
        this.vpPreview = vpPreview;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
