/*
 * LinearLayoutManager whose layout pass catches an IndexOutOfBoundsException and logs it instead
 * of letting it reach the caller. The message screen uses it for its list, whose items are rebuilt
 * and removed while the list is showing.
 */
package topapp.messageprotected.features.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ConsistencyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Used from code with an explicit orientation and direction.
     */
    public ConsistencyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Matches the constructor RecyclerView uses when the layout manager is declared in XML.
     */
    public ConsistencyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Swallows index errors thrown when the adapter data changed during layout
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
