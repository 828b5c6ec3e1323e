package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/**
 * Shows the empty view while the adapter has no rows and hides it otherwise. The filter view, if
 * given, is shown only while there are rows to filter.
 */
public class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    /** Told when the list becomes empty or not empty. */
    public interface Callback {
        default void onEmptyStateChanged(boolean empty) {
        }
    }

    public final FlexibleAdapter adapter;
    public final View emptyView;
    public final View filterView;
    public final Callback callback;

    public EmptyViewObserver(FlexibleAdapter adapter, View emptyView, View filterView) {
        this(adapter, emptyView, filterView, null);
    }

    public EmptyViewObserver(FlexibleAdapter adapter, View emptyView, View filterView, Callback callback) {
        this.adapter = adapter;
        this.emptyView = emptyView;
        this.filterView = filterView;
        this.callback = callback;
        adapter.registerAdapterDataObserver(this);
        update();
    }

    public void update() {
        boolean empty = adapter.getItemCount() == 0;
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (filterView != null) {
            filterView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if (callback != null) {
            callback.onEmptyStateChanged(empty);
        }
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }
}
