package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import securitylock.fingerlock.views.CustomFontTextView;

public final class ActionViewHolder implements LayoutBinding {
    public final FrameLayout rootView;

    public final CustomFontTextView bodyView;

    public final CustomFontTextView primaryButton;

    public final CustomFontTextView secondaryButton;

    public final CustomFontTextView titleView;

    public final ImageView iconView;

    /**
     * adLabel, adInfoRow and rating are accepted but not stored, so they can't be reached through
     * this holder.
     */
    public ActionViewHolder(FrameLayout rootView,
                            CustomFontTextView titleView,
                            TextView adLabel,
                            ImageView mediaViewPlaceholder,
                            LinearLayout adInfoRow,
                            CustomFontTextView bodyView,
                            CustomFontTextView primaryButton,
                            CustomFontTextView secondaryButton,
                            CustomFontTextView rating) {
        this.rootView = rootView;
        this.titleView = titleView;
        // iconView holds the mediaViewPlaceholder argument.
        this.iconView = mediaViewPlaceholder;
        this.bodyView = bodyView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public View getRoot() {
        // Returns the FrameLayout passed to the constructor.
        return rootView;
    }
}
