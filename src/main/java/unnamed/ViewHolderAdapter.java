package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** An abstract ViewHolderAdapter and ChildItem implementation for custom ViewHolders. */
public abstract class ViewHolderAdapter<

  // ViewHolder must extend RecyclerView.ViewHolder
        VH extends RecyclerView.ViewHolder,

        H extends GroupItem>

  extends AbstractSelectableItem<VH> implements ChildItem<VH, H> {

  /**
   * May be null: neither the constructor nor setParent checks it, and setParent replaces it
   * directly.
   */
  public H parent;

  /**
   * Creates an instance with the given parent
   * @param parent the parent
   */
  public ViewHolderAdapter(H parent) {
    this.parent = parent;
  }

  @Override
  public void setParent(H parent) {
    this.parent = parent;
  }

  @Override
  public H getParent() {
    return parent;
  }
}
