/*
 * Keeps the header of the group at the top of a RecyclerView shown in a separate container view
 * while the list scrolls. attach registers the helper as a scroll listener and, if no container
 * was given, adds a wrap-content FrameLayout to the RecyclerView's parent. Each scroll then calls
 * update, which asks findStickyPosition for the current header, gets a holder from createHolder,
 * moves its header view into the container in bindStickyView, and translates the container so the
 * next group's first child pushes it away. All methods share stickyHolder and stickyPosition,
 * where -1 means nothing is pinned; reset and detachHolder return the header view to its own item
 * and make list headers visible again.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sticky header maker
 */
public final class StickyHeaderHelper extends RecyclerView.OnScrollListener {

    public ViewGroup headerContainer;
    public RecyclerView recyclerView;
    public ComparatorOwner adapter;
    public ComparatorOwner.Listener listener;

    /**
     * Holder whose header view sits in headerContainer; null when nothing is pinned. It is kept
     * non-recyclable for as long as it is pinned.
     */
    public StickyHolder stickyHolder;

    /**
     * Set in bindStickyView. update copies it and applies the copy, dropping the copy to 0 when
     * the next group comes within 5 pixels.
     */
    public float elevation;

    /**
     * Adapter position of the pinned header, or -1 for none. update compares it with the newly
     * found position to decide whether the holder must be swapped.
     */
    public int stickyPosition = -1;
    /**
     * True after attach, after a hide and while the list is idle. update uses it so the header
     * fades in only when it first appears from rest, and clears it at that point.
     */
    public boolean scrollIdle = false;

    public StickyHeaderHelper(ComparatorOwner adapter, ComparatorOwner.Listener listener, ViewGroup headerContainer) {
        this.adapter = adapter;
        this.listener = listener;
        this.headerContainer = headerContainer;
    }

    /**
     * Animate hide sticky header
     */
    public void animateHide() {
        // There is nothing to fade out unless a header is actually pinned.
        if (stickyHolder == null || stickyPosition == -1)
            return;

        // This listener stays on the container's animator until reset clears it. stickyPosition is
        // cleared as soon as the fade starts, while reset runs only once the fade has ended.
        headerContainer.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scrollIdle = true;
                headerContainer.setAlpha(0f);
                reset();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                stickyPosition = -1;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        headerContainer.animate().alpha(0f).start();
    }

    /**
     * Bind sticky view
     */
    public void bindStickyView() {
        View stickyView = stickyHolder.getHeaderView();

        // The item view takes the header's measured pixel size and is made INVISIBLE, so it holds
        // the header's space in the list while the header view itself is shown in the container.
        stickyHolder.itemView.getLayoutParams().width = stickyView.getMeasuredWidth();
        stickyHolder.itemView.getLayoutParams().height = stickyView.getMeasuredHeight();

        stickyHolder.itemView.setVisibility(View.INVISIBLE);

        // Requires the container's layout params to be MarginLayoutParams, as are those of the
        // container created in attach; any other type makes the cast throw.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headerContainer.getLayoutParams();
        params.width = stickyView.getLayoutParams().width;
        params.height = stickyView.getLayoutParams().height;

        // Each margin is filled from the layout manager's coM1, com3, CoM2 or nUL value for the
        // item only while it is zero, so a non-zero margin already on the container is kept on
        // later binds.
        if (params.leftMargin == 0)
            params.leftMargin = recyclerView.getLayoutManager().coM1(stickyHolder.itemView);
        if (params.topMargin == 0)
            params.topMargin = recyclerView.getLayoutManager().com3(stickyHolder.itemView);
        if (params.rightMargin == 0)
            params.rightMargin = recyclerView.getLayoutManager().CoM2(stickyHolder.itemView);
        if (params.bottomMargin == 0)
            params.bottomMargin = recyclerView.getLayoutManager().nUL(stickyHolder.itemView);

        // A view can have only one parent, so the header is removed from the item first; without
        // this, addView would throw IllegalStateException, which is swallowed here.
        ViewParent currentHeaderParent = stickyView.getParent();

        if (currentHeaderParent instanceof ViewGroup)
            ((ViewGroup) currentHeaderParent).removeView(stickyView);
        try {
            headerContainer.addView(stickyView);
        } catch (IllegalStateException ex) {
        }
        elevation = ViewCompat.D.D(stickyHolder.getHeaderView());
        if (elevation == 0) {
            float density = recyclerView.getContext().getResources().getDisplayMetrics().density;
            // default sticky elevation is 0dp
            elevation = density * 0;
        }

        if (elevation > 0) {
            ViewCompat.Z.aUX(headerContainer, stickyHolder.getHeaderView().getBackground());
        }
    }

    /**
     * Detach & dispose sticky view
     *
     * @param holder sticky holder
     */
    public final void detachHolder(StickyHolder holder) {
        // Makes any header children hidden in the list visible before the header view is moved
        // back.
        showHeaders();
        View headerView = holder.getHeaderView();

        ViewParent headerParent = headerView.getParent();
        if (headerParent instanceof ViewGroup) {
            ((ViewGroup) headerParent).removeView(headerView);
        }
        // Clears the translation so the header sits at its normal place inside the item.
        headerView.setTranslationX(0.0f);
        headerView.setTranslationY(0.0f);

        // When the item view is the header view itself there is nothing to re-add; otherwise the
        // item view must be a ViewGroup that can take the header back.
        if (!holder.itemView.equals(headerView)) {
            ViewGroup realHolderContainer = (ViewGroup) holder.itemView;
            try {
                realHolderContainer.addView(headerView);
            } catch (IllegalStateException ex) {
            }
        }
        // Reverses the setIsRecyclable(false) applied when the holder was pinned.
        holder.setIsRecyclable(true);

        // Gives the item the header's own layout width and height again, replacing the measured
        // pixel size set in bindStickyView.
        holder.itemView.getLayoutParams().width = headerView.getLayoutParams().width;
        holder.itemView.getLayoutParams().height = headerView.getLayoutParams().height;
    }

    /**
     * Find sticky view position
     *
     * @return  adapter position
     */
    public final int findStickyPosition(int firstVisibleItemPosition) {
        // -1 means the position must be looked up from the layout. At first visible position 0
        // nothing is pinned unless item 0 is partly scrolled off: for example, item 0 at y = -12
        // pins its header, but at x = 0 and y = 0 the method returns -1.
        if (firstVisibleItemPosition == -1) {
            firstVisibleItemPosition = adapter.getLayoutHelper().getFirstVisiblePosition();
            if (firstVisibleItemPosition == 0) {
                RecyclerView.ViewHolder firstVisibleItem = recyclerView.findViewHolderForAdapterPosition(0);
                if (firstVisibleItem != null && (firstVisibleItem.itemView.getX() < 0 || firstVisibleItem.itemView.getY() < 0)) {
                } else {
                    return -1;
                }
            }
        }

        // A null item, or an ExpandableGroup whose sticky setting is off, has no sticky header;
        // for any other item the adapter's header position for it is returned.
        KeyedHolder firstVisibleItem = adapter.getGroupItem(firstVisibleItemPosition);

        if (firstVisibleItem == null || firstVisibleItem instanceof ExpandableGroup && !adapter.isStickyEnabled(firstVisibleItem))
            return -1;

        return adapter.getHeaderPosition(firstVisibleItem);
    }

    /**
     * Attach sticky helper to recyclerView
     *
     * @param rv recycler view
     */
    public void attach(RecyclerView rv) {
        // Moving to another RecyclerView first unregisters from the old one and returns any pinned
        // header to its item.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(this);
            reset();
        }

        if (rv == null)
            throw new IllegalStateException("Adapter is not attached to RecyclerView. Enable sticky headers after setting adapter to RecyclerView.");

        recyclerView = rv;
        recyclerView.addOnScrollListener(this);

        // Without a supplied container, a wrap-content FrameLayout with margin params is added to
        // the RecyclerView's parent. If the RecyclerView has no parent yet, headerContainer stays
        // null, and update then returns early after its position checks.
        if (headerContainer == null) {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            if (parent != null) {
                FrameLayout container = new FrameLayout(recyclerView.getContext());
                ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                container.setLayoutParams(params);

                headerContainer = container;
                parent.addView(container);
            }
        }

        // Treated as idle so that the first header shown after attaching fades in.
        scrollIdle = true;
        update(false);
    }

    public final void showHeaders() {
        if (recyclerView == null) return;

        // Only children currently attached to the RecyclerView are visited, and only those whose
        // item is a header are made visible.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);

            if (adapter.isHeader(adapter.getItemAt(position))) {
                child.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Create sticky view holder
     *
     * @param position sticky position
     * @return view holder
     */
    public final StickyHolder createHolder(int position) {
        // Reuses the list's own holder when the position is laid out. Otherwise a new holder is
        // created, bound and measured by hand here, because it is not attached to the list.
        StickyHolder holder = (StickyHolder) recyclerView.findViewHolderForAdapterPosition(position);

        if (holder == null) {
            holder = (StickyHolder) adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
            holder.setIsRecyclable(false);
            adapter.bindViewHolder(holder, position);
            holder.setIsRecyclable(true);

            int widthSpec, heightSpec;

            // Vertical lists fix the width to the RecyclerView and leave the height unbounded;
            // horizontal lists do the opposite. For example, a vertical list 1080 px wide gives
            // width EXACTLY 1080 and height UNSPECIFIED.
            boolean isVertical = (adapter.getLayoutHelper().getOrientation() == RecyclerView.VERTICAL);
            if (isVertical) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.EXACTLY);
            }

            View header = holder.getHeaderView();

            // getChildMeasureSpec subtracts the padding and applies the header's own layout size.
            // For example, a MATCH_PARENT header in a 1080 px list with 16 px padding on each side
            // measures EXACTLY 1048 px wide.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), header.getLayoutParams().height);

            header.measure(childWidth, childHeight);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        // position is recorded for reused holders as well as new ones.
        holder.position = position;
        return holder;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Reads the scroll state of the attached list. While a scroll is still running, scrollIdle
        // is false, so a newly found header appears at full alpha without a fade.
        scrollIdle = (this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        update(false);
    }

    /**
     * Reset & dispose sticky view
     */
    public final void reset() {
        if (stickyHolder != null) {
            detachHolder(stickyHolder);

            // Hides the container and stops any running fade, along with the hide listener.
            headerContainer.setAlpha(0f);
            headerContainer.animate().cancel();
            headerContainer.animate().setListener(null);

            stickyHolder = null;

            showHeaders();

            // The listener receives -1 as the new position, together with the position just
            // cleared.
            int oldPosition = stickyPosition;
            stickyPosition = -1;

            if (listener != null) listener.onStickyChanged(stickyPosition, oldPosition);
        }
    }

    /**
     * Update sticky view
     *
     * @param updateBinding dirty update binding when sticky header is visible (rebind data to view with sticky position)
     */
    public void update(boolean updateBinding) {
        // With sticky headers turned off, or with an empty adapter, a pinned header fades out
        // instead of disappearing at once.
        if (!adapter.stickyHeadersEnabled || adapter.getItemCount() == 0) {
            animateHide();
            return;
        }

        // The local stickyPosition is the newly found position, while this.stickyPosition stays
        // the pinned one until it is reassigned below.
        int stickyPosition = findStickyPosition(-1);

        if (stickyPosition < 0) {
            reset();
            return;
        }

        if (headerContainer == null)
            return;

        if (this.stickyPosition != stickyPosition && headerContainer != null) {

            int firstVisibleItemPosition = adapter.getLayoutHelper().getFirstVisiblePosition();
            // Fades in only for the first pin after an idle list, and only when the header is not
            // the first visible item. For example: idle, nothing pinned, first visible 3, header 0
            // gives a fade from 0 to 1.
            if (scrollIdle && this.stickyPosition == -1 && stickyPosition != firstVisibleItemPosition) {
                scrollIdle = false;
                headerContainer.setAlpha(0f);
                headerContainer.animate().alpha(1f).start();
            } else {
                headerContainer.setAlpha(1f);
            }

            int oldPosition = this.stickyPosition;
            this.stickyPosition = stickyPosition;

            // The new holder is created before the old one is detached, and the old holder goes to
            // onViewRecycled only when the sticky position moves forward.
            StickyHolder newStickyHolder = createHolder(stickyPosition);
            if (this.stickyHolder != null) {
                detachHolder(this.stickyHolder);
                if (this.stickyPosition > oldPosition) {
                    adapter.onViewRecycled(this.stickyHolder);
                }
            }
            this.stickyHolder = newStickyHolder;
            // The pinned holder cannot be recycled until detachHolder releases it.
            this.stickyHolder.setIsRecyclable(false);

            bindStickyView();

            int newPosition = this.stickyPosition;

            if (listener != null) listener.onStickyChanged(newPosition, oldPosition);
        } else if (updateBinding) {
            // With updateBinding set, the pinned holder is rebound in place when its view type
            // still matches the adapter's type for that position.
            if (stickyHolder.getItemViewType() == adapter.getItemViewType(stickyPosition)) {
                adapter.onBindViewHolder(stickyHolder, stickyPosition);
            } else {
                AppUtils.getClassSimpleName(stickyHolder);
                AppUtils.getClassSimpleName(createHolder(stickyPosition));
            }
            bindStickyView();
        }

        // Translation starts at 0 and can only go negative. In child order, the first child of
        // another group with a positive top (or left) offsets the container by how far the
        // container overlaps it, after also subtracting the layout manager's com3 and nUL values
        // (coM1 and CoM2 horizontally). For example: container 100 px tall, that child at top 60,
        // both values 0, gives offset -40, so the container moves up 40 and elevation drops to 0
        // because -40 < 5.
        int translateX = 0;
        int translateY = 0;
        float elevation = this.elevation;

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) continue;

            int pos = recyclerView.getChildAdapterPosition(child);
            // Passing the child's own position skips the first-visible lookup, so the result is
            // the header for that child.
            int headerPos = findStickyPosition(pos);

            if (this.stickyPosition != headerPos) {
                if (adapter.getLayoutHelper().getOrientation() == RecyclerView.HORIZONTAL) {
                    if (child.getLeft() > 0) {
                        int offset = child.getLeft() - headerContainer.getMeasuredWidth() - recyclerView.getLayoutManager().coM1(child) - recyclerView.getLayoutManager().CoM2(child);
                        translateX = Math.min(offset, 0);
                        if (offset < 5) elevation = 0;

                        if (translateX < 0) break;
                    }
                } else {
                    if (child.getTop() > 0) {
                        int offset = child.getTop() - headerContainer.getMeasuredHeight() - recyclerView.getLayoutManager().com3(child) - recyclerView.getLayoutManager().nUL(child);
                        translateY = Math.min(offset, 0);
                        if (offset < 5) elevation = 0;
                        if (translateY < 0) break;
                    }
                }
            }
        }
        ViewCompat.D.con(headerContainer, elevation);
        headerContainer.setTranslationX(translateX);
        headerContainer.setTranslationY(translateY);
    }
}
