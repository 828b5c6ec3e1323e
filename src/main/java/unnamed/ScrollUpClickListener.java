package unnamed;

import android.view.View;

import app.theme.StoreThemeActivity;

/**
 * The store's arrow: scrolls the grid back to its first row.
 */
public final class ScrollUpClickListener implements View.OnClickListener {
    public final StoreThemeActivity activity;

    public ScrollUpClickListener(StoreThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((StoreThemeBinding) activity.binding).rvAllStoreTheme.smoothScrollToPosition(0);
    }
}
