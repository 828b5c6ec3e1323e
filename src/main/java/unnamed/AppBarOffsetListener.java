package unnamed;

import android.view.View;

import app.dravinia.result.ResultActivity;

import com.google.android.material.appbar.AppBarLayout;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows the toolbar title of the boost result only while its app bar is fully collapsed. The
 * scroll range is read once, on the first offset change.
 */
public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ResultActivity activity;
    public final AtomicInteger scrollRange;

    public AppBarOffsetListener(ResultActivity activity, AtomicInteger scrollRange) {
        this.activity = activity;
        this.scrollRange = scrollRange;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (scrollRange.get() == -1) {
            scrollRange.set(appBarLayout.getTotalScrollRange());
        }
        boolean collapsed = scrollRange.get() + verticalOffset == 0;
        ((ActivityResultBinding) activity.binding).toolbarContainer.tvToolbarTitle
                .setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
    }
}
