package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import app.theme.StoreThemeActivity;

/**
 * The store's grid: a theme takes one cell, the empty slot at the end a whole row.
 */
public final class StoreSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final StoreThemeActivity activity;
    public final int spanCount;

    public StoreSpanSizeLookup(StoreThemeActivity activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.themes.get(position) == null ? spanCount : 1;
    }
}
