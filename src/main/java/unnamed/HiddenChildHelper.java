/*
 * Tracks a RecyclerView's attached children in two index spaces: every attached position, and
 * visible positions that skip hidden children. Bucket keeps one bit per attached position, set
 * when that child is hidden, and hiddenViews lists the hidden View objects. Add, attach, detach
 * and remove turn a visible index into an attached offset with getOffset (a negative index in add
 * or attach means the end instead), update the bit at that offset, then make the matching parent
 * call through the callback, which each use casts to RecyclerView$B. The bits must stay in the
 * same order as the parent's children, so each bit insert or remove uses the same offset as the
 * parent change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView$B;

import java.util.ArrayList;
import java.util.List;

public class HiddenChildHelper {
    public final HiddenChildHelper.ChildHelperCallback callback;
    /**
     * Hidden views in the order they were hidden; isHidden and getChildCount read this list, while
     * index mapping reads only the bit set.
     */
    public final List<View> hiddenViews;
    public final HiddenChildHelper.Bucket bucket;

    public HiddenChildHelper(HiddenChildHelper.ChildHelperCallback callback) {
        this.callback = callback;
        this.bucket = new HiddenChildHelper.Bucket();
        this.hiddenViews = new ArrayList<>();
    }

    /**
     * A negative index appends at V(). Otherwise the visible index maps to an offset past any
     * hidden run, e.g. children A, hidden H, B (bits 0,1,0) with index 1 give offset 2, so the new
     * child lands between H and B.
     */
    public void addView(View child, int index, boolean hidden) {
        int offset;
        if (index < 0) {
            offset = ((RecyclerView$B) this.callback).V();
        } else {
            offset = getOffset(index);
        }
        this.bucket.insert(offset, hidden);
        if (hidden) {
            hideView(child);
        }
        RecyclerView$B recyclerCallback = (RecyclerView$B) this.callback;
        recyclerCallback.this$0.addView(child, offset);
        recyclerCallback.this$0.dispatchChildAttached(child);
    }

    /**
     * Adds the child to the list and tells its holder it is hidden, but sets no bit; addView and
     * attachView set the bit themselves through insert.
     */
    public final void hideView(View child) {
        this.hiddenViews.add(child);
        RecyclerView$B recyclerCallback = (RecyclerView$B) this.callback;
        RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(child);
        if (holder != null) {
            holder.onEnteredHiddenState(recyclerCallback.this$0);
        }
    }

    /**
     * Visible count is V() minus the hidden list size, which is correct only while the list and
     * the set bits describe the same children.
     */
    public int getChildCount() {
        return ((RecyclerView$B) this.callback).V() - this.hiddenViews.size();
    }

    /** Maps an index among the visible children to the index among all attached children. */
    public final int getOffset(int index) {
        if (index < 0) {
            return -1;
        }
        int total = ((RecyclerView$B) this.callback).V();
        int offset = index;
        // Each pass counts the visible children before offset (offset minus the hidden bits below
        // it) and jumps ahead by the shortfall. Example: hidden at 0 and 2 with index 1 gives
        // offset 1 (0 visible, jump 1), then offset 2 (1 visible, diff 0), then skips hidden slot
        // 2 and returns 3.
        while (offset < total) {
            int ones = this.bucket.countOnesBefore(offset);
            int diff = index - (offset - ones);
            if (diff == 0) {
                // The count before offset is right here, so hidden slots at offset are stepped
                // over so that the result lands on a visible child.
                while (this.bucket.get(offset)) {
                    offset++;
                }

                return offset;
            }

            offset += diff;
        }

        // The search ran past every attached child before the visible count matched.
        return -1;
    }

    /**
     * If no view is returned for the offset, neither the bits nor the parent change.
     */
    public void removeViewAt(int index) {
        int offset = getOffset(index);
        View view = ((RecyclerView$B) this.callback).Code(offset);
        if (view != null) {
            // remove shifts the later bits down so they stay aligned with the children after this
            // one; its result says whether the slot was hidden, which decides the un-hide.
            if (this.bucket.remove(offset)) {
                unhideView(view);
            }

            ((RecyclerView$B) this.callback).I(offset);
        }
    }

    /**
     * Uses the same offset rule as addView, but reattaches a child that was detached from the
     * parent instead of adding a new one.
     */
    public void attachView(View child, int index, ViewGroup.LayoutParams layoutParams, boolean hidden) {
        int offset;
        if (index < 0) {
            offset = ((RecyclerView$B) this.callback).V();
        } else {
            offset = getOffset(index);
        }
        this.bucket.insert(offset, hidden);
        if (hidden) {
            this.hideView(child);
        }
        RecyclerView$B recyclerCallback = (RecyclerView$B) this.callback;
        RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(child);
        if (holder != null) {
            // Only a holder marked as temporarily detached, or one that should be ignored, may be
            // reattached; any other holder throws, with the message built by messageWith.
            if (!holder.isTmpDetached() && !holder.shouldIgnore()) {
                StringBuilder builder = new StringBuilder().append("Called attach on a child which is not detached: ")
                        .append(holder);
                String message = StringBuilderUtils.messageWith(recyclerCallback.this$0, builder);
                throw new IllegalArgumentException(message);
            }
            // Clearing the flag before the reattach lets a later detachView treat the holder as
            // attached again.
            holder.clearTmpDetachFlag();
        }
        recyclerCallback.this$0.attachViewToParent(child, offset, layoutParams);
    }

    public void detachView(int index) {
        int offset = this.getOffset(index);
        // The bit is removed before the parent detach so that later offsets shift in step with the
        // parent's children.
        this.bucket.remove(offset);
        RecyclerView$B recyclerCallback = (RecyclerView$B) this.callback;
        View child = recyclerCallback.this$0.getChildAt(offset);
        if (child != null) {
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(child);
            if (holder != null) {
                // Detaching a holder already marked as temporarily detached throws, unless that
                // holder should be ignored.
                if (holder.isTmpDetached() && !holder.shouldIgnore()) {
                    StringBuilder builder = new StringBuilder().append("called detach on an already detached child ")
                            .append(holder);
                    String message = StringBuilderUtils.messageWith(recyclerCallback.this$0, builder);
                    throw new IllegalArgumentException(message);
                }
                holder.addFlags(256);
            }
        }
        recyclerCallback.this$0.detachViewFromParent(offset);
    }

    /**
     * Returns false and leaves the holder alone when the child is not in the hidden list; no bit
     * is touched here.
     */
    public final boolean unhideView(View child) {
        if (this.hiddenViews.remove(child)) {
            RecyclerView$B recyclerCallback = (RecyclerView$B) this.callback;
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(child);
            if (holder != null) {
                holder.onLeftHiddenState(recyclerCallback.this$0);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Converts a parent index to a visible index by subtracting the hidden slots before it.
     * Example: bits 1,0,1,0 and parent index 3 give 3 - 2 = 1. Hidden children and children not in
     * the parent give -1.
     */
    public int getChildIndex(View child) {
        int index = ((RecyclerView$B) this.callback).this$0.indexOfChild(child);
        if (index == -1) {
            return -1;
        } else if (this.bucket.get(index)) {
            return -1;
        } else {
            return index - this.bucket.countOnesBefore(index);
        }
    }

    public View getChildAt(int index) {
        int offset = this.getOffset(index);
        return ((RecyclerView$B) this.callback).Code(offset);
    }

    /**
     * The index is an attached position and is passed to the parent with no mapping past hidden
     * slots.
     */
    public View getUnfilteredChildAt(int index) {
        return ((RecyclerView$B) this.callback).this$0.getChildAt(index);
    }

    public int getUnfilteredChildCount() {
        return ((RecyclerView$B) this.callback).V();
    }

    public boolean isHidden(View view) {
        return this.hiddenViews.contains(view);
    }

    @Override
    public String toString() {
        return this.bucket.toString() + ", hidden list:" + this.hiddenViews.size();
    }

    /** Bit set split into linked 64-bit words; a set bit marks a hidden child. */
    public static class Bucket {
        /**
         * Bit 63, the bit that overflows into the next word when insert shifts left.
         */
        private static final long LAST_BIT = -9223372036854775808L;
        public long bits = 0L;
        /**
         * Holds positions 64 and up, indexed from 0 after subtracting 64; it stays null until a
         * call needs it.
         */
        public HiddenChildHelper.Bucket next;

        public Bucket() {
        }

        /**
         * Clears every word but keeps the chain of words allocated.
         */
        public void reset() {
            this.bits = 0L;
            if (this.next != null) {
                this.next.reset();
            }
        }

        /**
         * Positions of 64 or more recurse into next and create it if needed; e.g. set(130) sets
         * bit 2 of the third word.
         */
        public void set(int index) {
            if (index >= 64) {
                this.ensureNext();
                this.next.set(index - 64);
            } else {
                this.bits |= 1L << index;
            }
        }

        private void ensureNext() {
            if (this.next == null) {
                this.next = new HiddenChildHelper.Bucket();
            }
        }

        /**
         * Unlike set and get, this never creates a word, because a missing word already reads as
         * all clear.
         */
        public void clear(int index) {
            if (index >= 64) {
                if (this.next != null) {
                    this.next.clear(index - 64);
                }
            } else {
                this.bits &= ~(1L << index);
            }
        }

        /**
         * Reading past the end of the chain allocates empty words through ensureNext and returns
         * false.
         */
        public boolean get(int index) {
            if (index >= 64) {
                this.ensureNext();
                return this.next.get(index - 64);
            } else {
                return 0L != (this.bits & 1L << index);
            }
        }

        /**
         * Shifts each bit at or above index up one and writes value at index. Example: bits 0b1011
         * with insert(1, false) gives mask 0b1 and upper part 0b1010 shifted to 0b10100, so the
         * result is 0b10101.
         */
        public void insert(int index, boolean value) {
            if (index >= 64) {
                this.ensureNext();
                this.next.insert(index - 64, value);
            } else {
                // shift the bits from index upwards by one; the top bit carries into the next word
                boolean carry = (this.bits & LAST_BIT) != 0L;
                long mask = (1L << index) - 1L;
                this.bits = this.bits & mask | (this.bits & ~mask) << 1;
                if (value) {
                    this.set(index);
                } else {
                    this.clear(index);
                }
                // The overflow bit goes into position 0 of the next word, which shifts that word
                // in turn. A new word is made only for a set overflow, but an existing one is
                // always shifted so positions past 63 stay aligned.
                if (carry || this.next != null) {
                    this.ensureNext();
                    this.next.insert(0, carry);
                }
            }
        }

        /**
         * Returns whether the removed position was set and shifts each higher bit down one,
         * pulling bits back across word boundaries.
         */
        public boolean remove(int index) {
            if (index >= 64) {
                this.ensureNext();
                return this.next.remove(index - 64);
            } else {
                long mask = 1L << index;
                boolean value = (this.bits & mask) != 0L;
                this.bits &= ~mask;
                // mask now covers the bits below index, which keep their places.
                mask--;
                // shift the bits above index down by one and pull in the first bit of the next word
                this.bits = this.bits & mask | Long.rotateRight(this.bits & ~mask, 1);
                if (this.next != null) {
                    // Bit 0 of the next word moves into bit 63, and then the next word is shifted
                    // down by removing its position 0.
                    if (this.next.get(0)) {
                        this.set(63);
                    }

                    this.next.remove(0);
                }

                return value;
            }
        }

        /**
         * Counts the set bits below index across the chain; e.g. bits 0b101 with index 2 count
         * only bit 0, which gives 1.
         */
        public int countOnesBefore(int index) {
            int count;
            if (this.next == null) {
                // Without a next word, every position from 64 up is clear, so an index of 64 or
                // more counts the whole word.
                count = index >= 64 ? Long.bitCount(this.bits) : Long.bitCount(this.bits & (1L << index) - 1L);
            } else if (index < 64) {
                count = Long.bitCount(this.bits & (1L << index) - 1L);
            } else {
                // The whole count of this word plus the count in later words for the rest of the
                // index.
                count = this.next.countOnesBefore(index - 64) + Long.bitCount(this.bits);
            }

            return count;
        }

        @Override
        public String toString() {
            // Words print from last to first, separated by xx, each without leading zeros.
            return this.next == null ? Long.toBinaryString(this.bits) : this.next.toString() + "xx" + Long.toBinaryString(this.bits);
        }
    }

    /**
     * Holds no methods; each use in HiddenChildHelper casts it to RecyclerView$B.
     */
    public interface ChildHelperCallback {
    }
}
