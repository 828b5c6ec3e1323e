package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import securitylock.fingerlock.views.CustomFontTextView;

public final class ActivityPackageAddedBinding implements LayoutBinding {
    public final FrameLayout rootView;

    public final CustomFontTextView appInstalledView;

    public final CustomFontTextView noButton;

    public final CustomFontTextView noticeView;

    public final CustomFontTextView okButton;

    public final ImageView appIconView;

    /**
     * appView, lockedAppLayout and protectedByView are accepted but not stored, so they can't be
     * reached through this holder.
     */
    public ActivityPackageAddedBinding(FrameLayout rootView,
                            CustomFontTextView okButton,
                            TextView appView,
                            ImageView appIconView,
                            LinearLayout lockedAppLayout,
                            CustomFontTextView appInstalledView,
                            CustomFontTextView noButton,
                            CustomFontTextView noticeView,
                            CustomFontTextView protectedByView) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.appIconView = appIconView;
        this.appInstalledView = appInstalledView;
        this.noButton = noButton;
        this.noticeView = noticeView;
    }

    @Override
    public View getRoot() {
        // Returns the FrameLayout passed to the constructor.
        return rootView;
    }
}
