package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds a strong reference to the activity for as long as this object lives.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final AppListActivity activity;

   public RefreshListener(AppListActivity activity) {
      this.activity = activity;
   }

   /** A pull re-reads the apps and only re-sorts the list already shown. */
   @Override
   public void onRefresh() {
      activity.loadApps(true);
   }
}
