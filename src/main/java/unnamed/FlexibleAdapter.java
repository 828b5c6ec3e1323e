/*
 * Base RecyclerView adapter that tracks selected positions and a layout manager for the attached
 * RecyclerView. Selection is a sorted, synchronized set of positions: subclasses decide through
 * isSelectable which positions may be added, while removal is always allowed. The recyclerView
 * field is set on attach and cleared on detach together with the cached layout manager, so
 * getFlexibleLayoutManager needs the adapter to be attached.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

public abstract class FlexibleAdapter extends RecyclerView.Adapter {
    public final Set<SelectionListener> selectionListeners;
    public final Set<Integer> selectedPositions;
    public ItemStore itemStore;
    public RecyclerView recyclerView;
    public AdapterStateHelper stateHelper;
    public FlexibleLayoutManager flexibleLayoutManager;

    public FlexibleAdapter() {
        // LogConfig.tag is shared static state; the first adapter sets a default tag only when
        // none is set, and every adapter's ItemStore uses that shared tag.
        if (LogConfig.tag == null) {
            LogConfig.tag = "FlexibleAdapter";
        }
        this.itemStore = new ItemStore(LogConfig.tag);
        // TreeSet keeps positions in ascending order; the synchronized wrapper makes each single
        // call on the set atomic.
        this.selectedPositions = Collections.synchronizedSet(new TreeSet());
        this.selectionListeners = new HashSet();
        this.stateHelper = new AdapterStateHelper();
    }


    public boolean isSelected(int position) {
        return this.selectedPositions.contains(position);
    }


    public void toggleSelection(int position) {
        // Negative positions are ignored.
        if (position < 0) {
            return;
        }
        if (this.selectedPositions.contains(position)) {
            removeSelection(position);
        } else {
            addSelection(position);
        }
        Objects.requireNonNull(this.itemStore);
    }


    /**
     * Moves the selected flag only when exactly one of the two positions is selected; for example
     * with 2 selected and 5 not, 2 is removed and 5 is added if selectable. When both or neither
     * are selected nothing changes.
     */
    public void swapSelection(int positionOld, int positionNew) {
        if (this.selectedPositions.contains(positionOld) && !this.selectedPositions.contains(positionNew)) {
            removeSelection(positionOld);
            addSelection(positionNew);
        } else if (!this.selectedPositions.contains(positionOld) && this.selectedPositions.contains(positionNew)) {
            removeSelection(positionNew);
            addSelection(positionOld);
        }
    }

    public final boolean addSelection(int position) {
        // Short-circuit keeps unselectable positions out of the set; false is also returned when
        // the position was already selected.
        return isSelectable(position) && this.selectedPositions.add(position);
    }

    public final boolean removeSelection(int position) {
        return this.selectedPositions.remove(position);
    }

    public FlexibleLayoutManager getFlexibleLayoutManager() {
        if (this.flexibleLayoutManager == null) {
            // Needs recyclerView to be set, which holds only between attach and detach.
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager instanceof FlexibleLayoutManager) {
                this.flexibleLayoutManager = (FlexibleLayoutManager) layoutManager;
            } else if (layoutManager != null) {
                // Any other layout manager is wrapped in a DefaultFlexibleLayoutManager; with no
                // layout manager null is returned and nothing is cached, so a later call tries
                // again.
                this.flexibleLayoutManager = new DefaultFlexibleLayoutManager(this.recyclerView);
            }
        }
        return this.flexibleLayoutManager;
    }

    public abstract boolean isSelectable(int i);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        AdapterStateHelper helper = this.stateHelper;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        AdapterStateHelper helper = this.stateHelper;
        this.recyclerView = null;
        // Dropping the cached manager makes a later attach pick up the new RecyclerView's layout
        // manager.
        this.flexibleLayoutManager = null;
    }
}
