package unnamed;

import android.view.View;

/** A tap on a row of AppListAdapter, handed to its listener with the row's position. */
public final class AppItemClickHandler implements View.OnClickListener {

    public final AppListAdapter adapter;
    public final int position;

    public AppItemClickHandler(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onItemClick(position);
    }
}
