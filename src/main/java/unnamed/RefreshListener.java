package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds a strong reference to the activity for as long as this object lives.
 */
public final class RefreshListener implements SwipeRefreshLayout.S {
   public final AppListActivity activity;

   public RefreshListener(AppListActivity activity) {
      this.activity = activity;
   }
}
