/*
 * Base RecyclerView item that gives a default for every FlexibleItem callback except getSpanSize,
 * which subclasses supply and which also serves as the view type. Three public flags back the
 * drag, expand and select queries. Binding and attach hooks do nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Note the flag mapping. isExpanded() reads hideable, isSelectable() reads movable, and
 * setExpanded() writes hideable.
 */
public abstract class AbstractSelectableItem<VH extends RecyclerView.ViewHolder>
  implements FlexibleItem<VH>
{
  public boolean draggable = false;
  public boolean hideable = true;
  public boolean movable = true;
  
  @Override
  public boolean isBindable()
  {
    return true;
  }
  
  @Override
  public void bindViewHolder(TouchAdapter<FlexibleItem> adapter, VH holder, int position) {}
  
  @Override
  public int getItemViewType()
  {
    // Items with equal span sizes share a view type, so RecyclerView may recycle their holders for
    // one another.
    return getSpanSize();
  }
  
  @Override
  public abstract int getSpanSize();
  
  @Override
  public boolean isDraggable()
  {
    return draggable;
  }
  
  @Override
  public boolean isEnabled()
  {
    return true;
  }
  
  @Override
  public boolean isExpanded()
  {
    return hideable;
  }
  
  @Override
  public boolean isSameItem(FlexibleItem other)
  {
    // Reports a match for any other item, whatever it is.
    return true;
  }
  
  @Override
  public boolean isSelectable()
  {
    return movable;
  }
  
  @Override
  public void onViewAttached(TouchAdapter<FlexibleItem> adapter, VH holder, int position) {}
  
  @Override
  public void onViewDetached(TouchAdapter<FlexibleItem> adapter, VH holder, int position) {}
  
  /**
   * This changes isExpanded(), not isDraggable().
   */
  @Override
  public void setExpanded(boolean expanded)
  {
    hideable = expanded;
  }
}
