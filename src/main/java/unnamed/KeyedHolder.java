/*
 * Marker interface that adds nothing to FlexibleItem for its view holder type.
 */
package unnamed;

public interface KeyedHolder<VH extends ItemViewHolder> extends FlexibleItem<VH> {

}
