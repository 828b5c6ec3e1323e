package unnamed;

import android.graphics.Rect;
import android.view.View;

import app.main.iap.ui.PremiumFragment;

/**
 * "More" on the premium screen's banner: scrolls the list of premium features into view.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final PremiumFragment fragment;

    public MoreClickListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        View features = fragment.rvPremiumFeature;
        if (features != null) {
            features.requestRectangleOnScreen(new Rect(0, 0, features.getWidth(), features.getHeight()));
        }
    }
}
