package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.StoreThemeActivity;

/**
 * Shows the store's scroll-up arrow once the grid's first row is out of sight.
 */
public final class StoreScrollListener extends RecyclerView.OnScrollListener {
    public final StoreThemeActivity activity;
    public final GridLayoutManager layoutManager;

    public StoreScrollListener(StoreThemeActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean away = layoutManager.findFirstVisibleItemPosition() >= layoutManager.getSpanCount();
        ((StoreThemeBinding) activity.binding).ivScrollUp.setVisibility(away ? View.VISIBLE : View.GONE);
    }
}
