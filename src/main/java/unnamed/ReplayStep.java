/*
 * On each timeline event, rebuilds the child media source's slot from the new timeline, publishes
 * it, and then dispatches the pending period's id when one was resolved. With a pending reset, the
 * old uids are kept and a position override is applied. With an empty timeline, the old uids are
 * kept if initialized, and placeholder uids are used otherwise. In every other case, a position in
 * the first window is turned into a period uid and a position within that period.
 */
package unnamed;

import android.util.Pair;

import java.util.Objects;

public final class ReplayStep implements FormEvent.Listener {
    public final BaseChildMediaSource mediaSource;
    public final Object payload;

    @Override
    public final void onEvent(FormEvent source, MediaTimeline timeline) {
        BaseChildMediaSource baseChildMediaSource = this.mediaSource;
        // Throws NullPointerException when the source is null; the cast then assumes it is a
        // ChildMediaSource.
        Objects.requireNonNull(baseChildMediaSource);
        ChildMediaSource childMediaSource = (ChildMediaSource) baseChildMediaSource;
        FormEvent.PeriodId periodId;
        if (childMediaSource.hasPendingReset) {
            ChildMediaSource.Slot oldSlot = childMediaSource.slot;
            childMediaSource.slot = new ChildMediaSource.Slot(timeline, oldSlot.windowUid, oldSlot.periodUid);
            PendingPeriod pendingPeriod = childMediaSource.pendingUpdate;
            if (pendingPeriod != null) {
                // The override position is applied, but no period id is dispatched in this branch.
                childMediaSource.setPositionUs(pendingPeriod.positionOverrideUs);
            }
            periodId = null;
        } else if (timeline.isEmpty()) {
            if (childMediaSource.initialized) {
                ChildMediaSource.Slot oldSlot = childMediaSource.slot;
                childMediaSource.slot = new ChildMediaSource.Slot(timeline, oldSlot.windowUid, oldSlot.periodUid);
            } else {
                // Before the first event, the window gets PLACEHOLDER_UID and the period gets
                // UNSET_UID.
                childMediaSource.slot = new ChildMediaSource.Slot(timeline, MediaTimeline.WindowInfo.PLACEHOLDER_UID, ChildMediaSource.Slot.UNSET_UID);
            }
            periodId = null;
        } else {
            // Window 0 is read into the source's reusable window object.
            timeline.getWindow(0, childMediaSource.window);
            MediaTimeline.WindowInfo window = childMediaSource.window;
            long defaultPositionUs = window.defaultPositionUs;
            Object windowUid = window.uid;
            PendingPeriod pendingPeriod = childMediaSource.pendingUpdate;
            long positionUs;
            if (pendingPeriod != null) {
                long preparePositionUs = pendingPeriod.preparePositionUs;
                // The prepare position is relative to the period, so adding positionInWindowUs
                // turns it into window time. For example, 500000 plus 2000000 gives 2500000.
                childMediaSource.slot.getPeriodByUid(pendingPeriod.periodId.periodUid, childMediaSource.period);
                positionUs = childMediaSource.period.positionInWindowUs + preparePositionUs;
                // The old slot is still in place here, so a request that matched the old window's
                // default position moves to the new window's default.
                if (positionUs == childMediaSource.slot.getWindow(0, childMediaSource.window).defaultPositionUs) {
                    positionUs = defaultPositionUs;
                }
            } else {
                positionUs = defaultPositionUs;
            }
            // Maps the window position to a period uid and a position within that period.
            Pair positionInMediaSource = timeline.getPeriodPosition(childMediaSource.window, childMediaSource.period, 0, positionUs);
            Object periodUid = positionInMediaSource.first;
            long longValue = (Long) positionInMediaSource.second;
            // Once initialized, the old uids are kept; only the first event takes its uids from
            // the new timeline.
            if (childMediaSource.initialized) {
                ChildMediaSource.Slot oldSlot = childMediaSource.slot;
                childMediaSource.slot = new ChildMediaSource.Slot(timeline, oldSlot.windowUid, oldSlot.periodUid);
            } else {
                childMediaSource.slot = new ChildMediaSource.Slot(timeline, windowUid, periodUid);
            }
            PendingPeriod pending = childMediaSource.pendingUpdate;
            if (pending != null) {
                // The pending period gets the position returned for the period.
                childMediaSource.setPositionUs(longValue);
                FormEvent.PeriodId pendingId = pending.periodId;
                Object pendingUid = pendingId.periodUid;
                // An unset uid is replaced by the uid of the current slot's period
                periodId = pendingId.copyWithPeriodUid(childMediaSource.slot.periodUid != null && pendingUid.equals(ChildMediaSource.Slot.UNSET_UID) ? childMediaSource.slot.periodUid : pendingUid);
            } else {
                periodId = null;
            }
        }
        childMediaSource.initialized = true;
        childMediaSource.hasPendingReset = true;
        // The new slot is published before any pending dispatch.
        childMediaSource.publish(childMediaSource.slot);
        if (periodId != null) {
            PendingPeriod pendingPeriod = childMediaSource.pendingUpdate;
            // periodId is set only in the branch where pendingUpdate was non-null.
            Objects.requireNonNull(pendingPeriod);
            pendingPeriod.dispatch(periodId);
        }
    }

    public ReplayStep(BaseChildMediaSource baseChildMediaSource, Object obj) {
        this.mediaSource = baseChildMediaSource;
        this.payload = obj;
    }
}
