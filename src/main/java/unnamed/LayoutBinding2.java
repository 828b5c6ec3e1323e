package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.exoplayer2.ui.PlayerView;

import securitylock.fingerlock.views.BackKeyRelativeLayout;
import securitylock.fingerlock.views.CustomFontTextView;

/**
 * View holder for one inflated layout. Only the views kept as fields can be reached from it; the
 * other constructor arguments are accepted but not stored.
 */
public final class LayoutBinding2 implements LayoutBinding {
    public final BackKeyRelativeLayout root;
    public final FrameLayout contentFrame;
    public final RelativeLayout controls;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final ImageView closeIcon;
    public final SaleContainerBinding dataSource;
    public final CustomFontTextView titleText;
    public final CustomFontTextView subtitleText;
    public final CustomFontTextView statusText;
    public final PlayerView playerView;
    public final View divider;
    public final View overlay;

    /**
     * Argument order must match the caller exactly: several neighbours share a type (Guideline,
     * ImageView, CustomFontTextView, ViewStub), so a swap still compiles and binds the wrong view.
     */
    public LayoutBinding2(BackKeyRelativeLayout root, FrameLayout contentFrame, RelativeLayout container, RelativeLayout controls,
                          Guideline guideline, Guideline gui, ImageView iconView, ImageView primaryIcon,
                          ImageView secondaryIcon, ImageView closeIcon, ConstraintLayout constraintLayout,
                          SaleContainerBinding dataSource, CustomFontTextView titleText, CustomFontTextView extraText,
                          CustomFontTextView subtitleText, CustomFontTextView statusText, PlayerView playerView,
                          View divider, View overlay, ViewStub stub, ViewStub secondStub) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.controls = controls;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.closeIcon = closeIcon;
        this.dataSource = dataSource;

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.playerView = playerView;
        this.divider = divider;
        this.overlay = overlay;
    }

    @Override
    public View getRoot() {
        // Returns the BackKeyRelativeLayout passed in as root.
        return this.root;
    }
}
