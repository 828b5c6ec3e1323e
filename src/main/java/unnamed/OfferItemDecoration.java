package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * Space below each offer row of the premium screen.
 */
public final class OfferItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public OfferItemDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.premium_item_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = spacing;
    }
}
