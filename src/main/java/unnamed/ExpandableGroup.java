package unnamed;

import java.util.List;

/**
 * A flexible item that owns a list of sub items and an expanded state.
 */
public interface ExpandableGroup<VH extends FlexibleViewHolder, S extends FlexibleItem>
        extends FlexibleItem<VH> {

    /**
     * Get a list of sub items.
     *
     * @return list of items
     */
    List<S> getItems();

    void setExpanded2(boolean expanded);

    boolean isExpanded2();

    int getItemCount();

}
