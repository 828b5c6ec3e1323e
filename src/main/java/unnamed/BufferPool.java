/*
 * Pools byte segments for reuse, split into slots picked by the calling thread's id. recycle()
 * pushes a detached, unshared segment onto its slot's stack. take() pops one, or allocates a new
 * segment when the slot is empty or busy. take() swaps EMPTY into the slot while it works, so a
 * recycle() on the same slot meanwhile skips its push. The head segment's limit holds the chain's
 * byte total, which caps each slot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class BufferPool {
    public static final BufferPool INSTANCE = new BufferPool();
    // Placeholder that marks a slot as locked while take() runs
    public static final BufferSegment EMPTY = new BufferSegment(new byte[0], 0, 0, false, false);
    public static final AtomicReference<BufferSegment>[] segmentSlots;
    public static final int hashMask;


    public static final void recycle(BufferSegment buffer) {
        Intrinsics.B(buffer, "segment");
        boolean noOwner;
        AtomicReference<BufferSegment> slot;
        // A segment still linked to neighbours fails the requirement check and throws
        // IllegalArgumentException.
        if (buffer.next == null && buffer.prev == null) {
            noOwner = true;
        } else {
            noOwner = false;
        }

        if (!noOwner) {
            throw new IllegalArgumentException("Failed requirement.");
        } else if (!buffer.shared) {
            Thread thread = Thread.currentThread();
            Intrinsics.Z(thread, "Thread.currentThread()");
            // The slot count is a power of two, so masking with count minus one stays in range;
            // e.g. 8 slots and thread id 13 give 13 & 7 = 5.
            int index = (int)(thread.getId() & (long)(hashMask - 1));
            slot = segmentSlots[index];
            BufferSegment victim = slot.get();
            if (victim == EMPTY) {
                // the slot is locked by a running take()
            } else {
                int size = victim != null ? victim.limit : 0;
                if (size >= 65536) {
                    // the slot is full
                } else {
                    buffer.next = victim;
                    buffer.pos = 0;
                    // The new head's limit carries the chain total: an empty slot gives 8192, and
                    // after eight pushes it reaches 65536, so further pushes are skipped.
                    buffer.limit = size + 8192;
                    // If the slot changed since get(), the segment is unlinked and not pooled.
                    if (!slot.compareAndSet(victim, buffer)) {
                        buffer.next = null;
                    }
                }
            }
        }
    }

    public static final BufferSegment take() {
        Thread thread = Thread.currentThread();
        Intrinsics.Z(thread, "Thread.currentThread()");
        int index = (int)(thread.getId() & (long)(hashMask - 1));
        final AtomicReference<BufferSegment> slot = segmentSlots[index];
        final BufferSegment first = slot.getAndSet(EMPTY);
        if (first == EMPTY) {
            return new BufferSegment();
        } else if (first == null) {
            // Undoes the EMPTY lock, leaving the slot empty again.
            slot.set(null);
            return new BufferSegment();
        } else {
            final BufferSegment next = first.next;
            slot.set(next);
            first.next = null;
            // limit held the chain total while pooled, so it is reset before the segment is handed
            // out.
            first.limit = 0;
            return first;
        }
    }

    static {
        // Slot count is availableProcessors*2-1 rounded down to a power of two: 4 processors give
        // highestOneBit(7) = 4, 1 processor gives 1.
        segmentSlots = new AtomicReference[hashMask = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)];

        for (int i = 0; i < hashMask; ++i) {
            segmentSlots[i] = new AtomicReference<>();
        }
    }
}
