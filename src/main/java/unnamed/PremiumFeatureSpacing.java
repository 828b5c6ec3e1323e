package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import app.main.iap.ui.PremiumFragment;

/**
 * Space below each feature row of the premium screen.
 */
public final class PremiumFeatureSpacing extends RecyclerView.ItemDecoration {
    public final PremiumFragment fragment;

    public PremiumFeatureSpacing(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = parent.getResources().getDimensionPixelSize(R.dimen.premium_item_spacing);
    }
}
