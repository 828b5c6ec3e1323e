/*
 * ItemTouchHelper callback that handles drag reordering and swipe visuals for a list backed by a
 * TouchAdapter. getMovementFlags picks the allowed directions from the layout manager and the
 * holder. During a swipe, onChildDraw moves only the holder's foreground view, raises it above its
 * siblings and toggles the left and right overlay views; clearView restores elevation, translation
 * and overlays. onMove checks the target, shifts items and selection one step at a time, then
 * relinks items to groups when grouping is on.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwipeCallback extends ItemTouchHelper.Callback {

    /**
     * Must be a TouchAdapter: every callback that uses it casts it, and any other Actions type
     * throws ClassCastException there.
     */
    public Actions actions;

    /**
     * Off by default; a long press starts a drag only after this is set to true.
     */
    public boolean dragEnabled = false;

    public SwipeCallback(Actions actions) {
        this.actions = actions;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Touching the item view never starts a swipe by itself, although the flags below still
        // allow swipe directions.
        return false;
    }

    @Override
    public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // Drags animate over 400 ms; swipe success and cancel animations take 300 ms.
        return animationType == ItemTouchHelper.ANIMATION_TYPE_DRAG ? 400 : 300;
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        int swipeFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // Grids can be dragged in all four directions and cannot be swiped.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            int i;
            recyclerView.getLayoutManager();
            layoutManager = recyclerView.getLayoutManager();

            // Orientation comes from the layout manager; any other manager counts as vertical.
            if (layoutManager instanceof LinearLayoutManager) {
                i = ((LinearLayoutManager) layoutManager).getOrientation();
            } else {
                i = layoutManager instanceof StaggeredGridLayoutManager
                        ? ((StaggeredGridLayoutManager) layoutManager).getOrientation() : RecyclerView.VERTICAL;
            }

            // Horizontal lists drag sideways and swipe up or down; vertical lists do the reverse.
            if (i == RecyclerView.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
        }

        // A SwipeViewHolder can turn off dragging or swiping for its row. For a vertical list with
        // both allowed, the packed result holds UP|DOWN|LEFT|RIGHT in the idle byte, LEFT|RIGHT in
        // the swipe byte and UP|DOWN in the drag byte.
        if (viewHolder instanceof SwipeViewHolder) {
            SwipeViewHolder viewholder = (SwipeViewHolder) viewHolder;

            if (!viewholder.isDraggable()) {
                dragFlags = 0;
            }

            if (!viewholder.isSwipeable()) {
                swipeFlags = 0;
            }
        }

        // Idle, swipe and drag flags packed one byte per action state
        return (swipeFlags | dragFlags) | swipeFlags << 8 | dragFlags << 16;
    }

    /**
     * An item must cross half its own size before a swipe or a move counts.
     */
    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return .5f;
    }

    @Override
    public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return .5f;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The selection listener takes precedence; the swipe listener hears state changes only
        // when no selection listener is set.
        if (((TouchAdapter) actions).selectionListener != null) {
            ((TouchAdapter) actions).selectionListener.onStateChanged(viewHolder, actionState);
        } else if (((TouchAdapter) actions).swipeListener != null) {
            ((TouchAdapter) actions).swipeListener.onStateChanged(viewHolder, actionState);
        }

        // Idle is excluded, so setSwipeState is told only when a swipe or drag begins, with the
        // row's adapter position at that moment.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE
                && viewHolder instanceof SwipeViewHolder) {
            final SwipeViewHolder viewholder = (SwipeViewHolder) viewHolder;
            viewholder.setSwipeState(viewHolder.getAdapterPosition(), actionState);

            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                viewholder.getForegroundView();
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The base reset runs first; then the alpha and the state that the swipe stored on the
        // foreground view are restored.
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);

        if (viewHolder instanceof SwipeViewHolder) {
            SwipeViewHolder swipeViewHolder = ((SwipeViewHolder) viewHolder);
            View foregroundView = swipeViewHolder.getForegroundView();
            // Puts back the elevation that onChildDraw saved when the swipe began, then clears the
            // tag so the next swipe saves a fresh value.
            Object tag = foregroundView.getTag(R.id.item_touch_helper_previous_elevation);

            if (tag instanceof Float) {
                ViewCompat.Api21Impl.setElevation(foregroundView, (Float) tag);
            }

            foregroundView.setTag(R.id.item_touch_helper_previous_elevation, null);
            // onChildDraw translated only the foreground view, so that is the view reset here.
            foregroundView.setTranslationX(0);
            foregroundView.setTranslationY(0);
            setOverlayVisibility(swipeViewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
            // The position is read at clearing time and is RecyclerView.NO_POSITION if the item is
            // no longer in the adapter.
            swipeViewHolder.onSwipeCleared(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // A swipe that left the foreground with zero translation is not reported.
        if (viewHolder instanceof SwipeViewHolder
                && (((SwipeViewHolder) viewHolder).getForegroundView().getTranslationX() != 0
                || ((SwipeViewHolder) viewHolder).getForegroundView().getTranslationY() != 0)) {

            int position = viewHolder.getAdapterPosition();
            TouchAdapter adapter = (TouchAdapter) actions;
            // Swipes go only to the swipe listener, never to the selection listener.
            if (adapter.swipeListener != null) {
                adapter.swipeListener.onItemSwiped(position, direction);
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only swipes of SwipeViewHolder rows are drawn here; drags and other holders use the
        // default drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder instanceof SwipeViewHolder) {
            SwipeViewHolder swipeViewHolder = ((SwipeViewHolder) viewHolder);
            View foregroundView = swipeViewHolder.getForegroundView();
            // A vertical offset takes precedence, so up and down swipes also pick an overlay: dY 0
            // with dX -40 shows the left view, dY 25 shows the right view, and a zero offset hides
            // both.
            float diffX = dY != 0 ? dY : dX;
            setOverlayVisibility(swipeViewHolder, diffX > 0 ? ItemTouchHelper.RIGHT
                    : diffX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.ACTION_STATE_IDLE);

            // The saved-elevation tag also marks that the view is already raised, so the raise
            // happens once per swipe until clearView clears the tag.
            if (isCurrentlyActive && foregroundView.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                float originalElevation = ViewCompat.Api21Impl.getElevation(foregroundView);
                float maxElevation = 0;

                // The new elevation is one above the highest sibling: siblings at 2 and 6 give the
                // foreground 7.
                for (int childIndex = 0, count = recyclerView.getChildCount(); childIndex < count; childIndex++) {
                    View view = recyclerView.getChildAt(childIndex);

                    if (view != foregroundView) {
                        float elevation = ViewCompat.Api21Impl.getElevation(view);

                        if (elevation > maxElevation) {
                            maxElevation = elevation;
                        }
                    }
                }

                ViewCompat.Api21Impl.setElevation(foregroundView, maxElevation + 1);
                foregroundView.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }

            // Only the foreground view follows the finger; the item view itself is not translated.
            foregroundView.setTranslationX(dX);
            foregroundView.setTranslationY(dY);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // The move is refused when the target row is fixed or locked, or when the selection
        // listener vetoes it.
        TouchAdapter adapter = (TouchAdapter) actions;
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        ListItem targetItem = adapter.getItem(toPosition);
        boolean canMove;
        if (!adapter.fixedItems.contains(targetItem) && !adapter.lockedItems.contains(targetItem)) {
            canMove = adapter.selectionListener == null
                    || adapter.selectionListener.canMove(fromPosition, toPosition);
        } else {
            canMove = false;
        }
        if (!canMove) {
            return false;
        }

        List items = adapter.items;
        UpdateType updateType = UpdateType.LINK;
        // Out-of-range positions skip the reordering, but the listener is still told and true is
        // still returned.
        if (fromPosition >= 0 && fromPosition < adapter.getItemCount() && toPosition >= 0
                && toPosition < adapter.getItemCount()) {
            adapter.selectedPositions.contains(fromPosition);
            adapter.selectedPositions.contains(toPosition);
            // Moving an expandable item downwards collapses the target first
            if (fromPosition < toPosition && adapter.getItem(fromPosition) instanceof ExpandableItem
                    && adapter.isExpanded(adapter.getItem(toPosition))) {
                adapter.collapse(toPosition, false);
            }
            // Items move by adjacent swaps, so selection state follows each step. Moving 1 to 4
            // swaps 1-2, 2-3 and 3-4: the dragged item lands at 4 and items 2 to 4 shift up by
            // one.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(items, i, i + 1);
                    adapter.swapSelection(i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(items, i, i - 1);
                    adapter.swapSelection(i, i - 1);
                }
            }
            // A single notifyItemMoved matches the net effect of all the swaps.
            adapter.notifyItemMoved(fromPosition, toPosition);

            // Relink the moved items to the groups they now belong to
            if (adapter.groupingEnabled) {
                // After the swaps, toPosition holds the dragged item and fromPosition holds the
                // neighbour that took its old slot.
                ListItem toItem = adapter.getItem(toPosition);
                ListItem fromItem = adapter.getItem(fromPosition);
                boolean fromIsGroup = fromItem instanceof GroupItem;
                // Two groups traded places: the group now at the larger index has its children
                // relinked to it.
                if (fromIsGroup && toItem instanceof GroupItem) {
                    if (fromPosition < toPosition) {
                        GroupItem group = (GroupItem) toItem;
                        for (ChildItem child : (ArrayList<ChildItem>) adapter.getChildren(group)) {
                            adapter.linkToGroup(child, group, updateType);
                        }
                    } else {
                        GroupItem group = (GroupItem) fromItem;
                        for (ChildItem child : (ArrayList<ChildItem>) adapter.getChildren(group)) {
                            adapter.linkToGroup(child, group, updateType);
                        }
                    }
                } else if (fromIsGroup) {
                    // From 2 to 3, the row at 4 is linked to the group covering slot 4, and the
                    // dragged row at 3 is linked to the group now at 2.
                    int position = fromPosition < toPosition ? toPosition + 1 : toPosition;
                    int otherPosition = fromPosition < toPosition ? toPosition : fromPosition + 1;
                    adapter.linkToGroup(adapter.getItem(position), adapter.getGroupForPosition(position), updateType);
                    adapter.linkToGroup(adapter.getItem(otherPosition), (GroupItem) fromItem, updateType);
                } else if (toItem instanceof GroupItem) {
                    // From 2 to 3, the row at 2 is linked to the group covering slot 2, and the
                    // row at 4 is linked to the dragged group at 3.
                    int position = fromPosition < toPosition ? fromPosition : fromPosition + 1;
                    int otherPosition = fromPosition < toPosition ? toPosition + 1 : fromPosition;
                    adapter.linkToGroup(adapter.getItem(position), adapter.getGroupForPosition(position), updateType);
                    adapter.linkToGroup(adapter.getItem(otherPosition), (GroupItem) toItem, updateType);
                } else {
                    // Neither row is a group. The row at the larger index joins the group covering
                    // its new slot if that group differs, and the row at the smaller index takes
                    // over its former group; nothing changes when that row had no group.
                    int position = fromPosition < toPosition ? toPosition : fromPosition;
                    int otherPosition = fromPosition < toPosition ? fromPosition : toPosition;
                    ListItem item = adapter.getItem(position);
                    GroupItem group = adapter.getGroupOf(item);
                    if (group != null) {
                        GroupItem positionGroup = adapter.getGroupForPosition(position);
                        if (positionGroup != null && !positionGroup.equals(group)) {
                            adapter.linkToGroup(item, positionGroup, updateType);
                        }
                        adapter.linkToGroup(adapter.getItem(otherPosition), group, updateType);
                    }
                }
            }
        }
        // The listener receives the original from and to pair once for each onMove call.
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    /**
     * At most one overlay shows: LEFT shows the left view, RIGHT the right view, and any other
     * value hides both; null views are skipped.
     */
    public static void setOverlayVisibility(SwipeViewHolder viewHolder, int direction) {
        if (viewHolder.getLeftView() != null) {
            viewHolder.getLeftView().setVisibility(direction == ItemTouchHelper.LEFT ? View.VISIBLE : View.GONE);
        }

        if (viewHolder.getRightView() != null) {
            viewHolder.getRightView().setVisibility(direction == ItemTouchHelper.RIGHT ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Contract for rows whose swipe moves an inner foreground view; the left and right overlay
     * views may be null.
     */
    public interface SwipeViewHolder {

        void setSwipeState(int position, int state);

        void onSwipeCleared(int position);

        boolean isSwipeable();

        View getLeftView();

        View getRightView();

        boolean isDraggable();

        View getForegroundView();
    }

    /**
     * Empty type; this callback uses it only as a TouchAdapter.
     */
    public interface Actions {}
}
