package unnamed;

import android.view.View;

/**
 * A row of ThemeBackgroundAdapter tapped: tells the screen's listener the row's position.
 */
public final class BackgroundItemClickListener implements View.OnClickListener {
    public final ThemeBackgroundAdapter adapter;
    public final int position;

    public BackgroundItemClickListener(ThemeBackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        boolean selected = adapter.items.get(position).selected;
        if (adapter.onBackgroundSelectListener != null) {
            adapter.onBackgroundSelectListener.onSelectionChanged(position, selected);
        }
        if (adapter.onItemListener != null) {
            adapter.onItemListener.onSelectionChanged(position, selected);
        }
    }
}
