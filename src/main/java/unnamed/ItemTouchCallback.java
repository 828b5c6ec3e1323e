package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe to delete on the password safe list: a row swiped left or right is handed to the
 * listener by position. Rows can't be dragged; swiping works only while swipeEnabled is set.
 */
public class ItemTouchCallback extends ItemTouchHelper.SimpleCallback {

    public final SwipeActionListener listener;
    public boolean swipeEnabled;

    public ItemTouchCallback(SwipeActionListener listener) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.listener = listener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onSwiped(viewHolder.getAdapterPosition());
    }
}
