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
 * View holder of layout_service_lock_view, the lock overlay. Only the views kept as fields can be
 * reached from it; the other constructor arguments are accepted but not stored.
 */
public final class LayoutServiceLockViewBinding implements LayoutBinding {
    public final BackKeyRelativeLayout root;
    public final FrameLayout blockView;
    public final RelativeLayout fkScreenLayout;
    public final ImageView appIconBig;
    public final ImageView fingerprintIcon;
    public final ImageView wallpaperView;
    public final SaleContainerBinding saleContainer;
    public final CustomFontTextView appNameText;
    public final CustomFontTextView guideText;
    public final CustomFontTextView protectedByText;
    public final PlayerView videoPreview;
    public final View dividerView;
    public final View viewWithSaleContainer;

    /**
     * Argument order must match the caller exactly: several neighbours share a type (Guideline,
     * ImageView, CustomFontTextView, ViewStub), so a swap still compiles and binds the wrong view.
     */
    public LayoutServiceLockViewBinding(BackKeyRelativeLayout root, FrameLayout blockView, RelativeLayout backgroundPictureLayout, RelativeLayout fkScreenLayout,
                                        Guideline guideline3, Guideline guideline4, ImageView appIcon, ImageView appIconBig,
                                        ImageView fingerprintIcon, ImageView wallpaperView, ConstraintLayout lockedAppLayout,
                                        SaleContainerBinding saleContainer, CustomFontTextView appNameText, CustomFontTextView forgetPasswordText,
                                        CustomFontTextView guideText, CustomFontTextView protectedByText, PlayerView videoPreview,
                                        View dividerView, View viewWithSaleContainer, ViewStub patternViewStub, ViewStub pinViewStub) {
        this.root = root;
        this.blockView = blockView;
        this.fkScreenLayout = fkScreenLayout;
        this.appIconBig = appIconBig;
        this.fingerprintIcon = fingerprintIcon;
        this.wallpaperView = wallpaperView;
        this.saleContainer = saleContainer;

        this.appNameText = appNameText;
        this.guideText = guideText;
        this.protectedByText = protectedByText;
        this.videoPreview = videoPreview;
        this.dividerView = dividerView;
        this.viewWithSaleContainer = viewWithSaleContainer;
    }

    @Override
    public View getRoot() {
        // Returns the BackKeyRelativeLayout passed in as root.
        return this.root;
    }
}
