/*
 * Contract each list item fulfils: it reports its capabilities and state, span size and view type,
 * and creates, binds and tracks attachment of its own view holder. The owner is passed into every
 * view holder call.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Interface required for every {@link ComparatorOwner} item.
 */
public interface FlexibleItem<VH extends RecyclerView.ViewHolder> {

    boolean isDraggable();

    boolean isSelectable();

    boolean isSameItem(FlexibleItem item);

    boolean isAvailable();

    boolean isExpanded();

    void setExpanded(boolean isExpanded);

    int getSpanSize();

    /**
     * The VH returned here is the one later handed back to the bind, attach and detach methods,
     * along with the owner and adapter position.
     */
    VH createViewHolder(View view, ComparatorOwner<FlexibleItem> holder);

    void bindViewHolder(ComparatorOwner<FlexibleItem> holder, VH view, int position);

    void bindViewHolderWithPayloads(ComparatorOwner<FlexibleItem> holder, VH view, int position, List<Object> payloads);

    void onViewDetached(ComparatorOwner<FlexibleItem> holder, VH view, int position);

    void onViewAttached(ComparatorOwner<FlexibleItem> holder, VH view, int position);

    int getItemViewType();

    boolean isEnabled();
}
