/*
 * Base for a media source built from child sources keyed by T. It forwards enable and disable to
 * every child and republishes each child's load and DRM events through this source's own
 * dispatchers. prepareChildSource stores each child with a ReplayStep listener and a
 * ChildEventListener. It attaches the ChildEventListener for media and DRM events on the handler,
 * prepares the child, and disables the child at once if no caller has this source enabled. Each
 * ChildEventListener maps an incoming event's window index and period id onto this source,
 * replaces its dispatchers only when those values change, and then forwards the event.
 */
package unnamed;

import android.os.Handler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

public abstract class BaseChildMediaSource<T> extends BaseMediaSource {
    public PlayerId playerId;
    /**
     * One holder per key; prepareChildSource rejects a key that is already present.
     */
    public final HashMap<T, ChildHolder> childrenByKey = new HashMap<>();
    /**
     * Passed to each child's listener registration; prepareChildSource throws NullPointerException
     * while this is null.
     */
    public Handler handler;

    @Override
    public void disableInternal() {
        // Each child is disabled with the same ReplayStep listener it was prepared with, which is
        // stored in its holder.
        for (ChildHolder childHolder : this.childrenByKey.values()) {
            childHolder.mediaSource.disable(childHolder.eventListener);
        }
    }

    @Override
    public void enableInternal() {
        for (ChildHolder holder: this.childrenByKey.values()) {
            holder.mediaSource.enable(holder.eventListener);
        }
    }

    public final void prepareChildSource(final T key, FormEvent mediaSource) {
        // Rejects a key that is already present, so a key can name only one child.
        Assertions.checkArgument(!this.childrenByKey.containsKey(key));
        ReplayStep eventListener = new ReplayStep(this, key);
        ChildEventListener childEventListener = new ChildEventListener(key);
        // The holder's arguments follow its constructor order: source, then the ReplayStep
        // listener, then the ChildEventListener.
        this.childrenByKey.put(key, new ChildHolder(mediaSource, eventListener, childEventListener));
        mediaSource.addEventListener(Objects.requireNonNull(this.handler), (MediaEventListener) childEventListener);
        mediaSource.addDrmEventListener(Objects.requireNonNull(this.handler), (AdOwner) childEventListener);
        mediaSource.prepareSource(eventListener, this.playerId);
        // A child prepared while no caller is enabled starts out disabled
        if (enabledMediaSourceCallers.isEmpty()) {
            mediaSource.disable(eventListener);
        }
    }

    /**
     * One instance per child, holding that child's key in id.
     */
    public final class ChildEventListener implements MediaEventListener, AdOwner {
        public final Object id;
        /**
         * Both dispatchers start at window 0 with no period id; updateMediaPeriod replaces them
         * when an event carries other values.
         */
        public AdOwner.DrmEventDispatcher drmEventDispatcher = BaseChildMediaSource.this.drmEventDispatcher.createDrmEventDispatcher(0, (FormEvent.MediaPeriodId) null);
        public MediaEventListener.EventDispatcher eventDispatcher = BaseChildMediaSource.this.eventDispatcher.createEventDispatcher(0, (FormEvent.MediaPeriodId) null, 0);

        public ChildEventListener(Object obj) {
            this.id = obj;
        }

        public final MediaLoadData adjustLoadInfo(MediaLoadData mediaLoadData) {
            return (mediaLoadData.mediaStartTimeMs == mediaLoadData.mediaStartTimeMs && mediaLoadData.mediaEndTimeMs == mediaLoadData.mediaEndTimeMs) ? mediaLoadData : new MediaLoadData(mediaLoadData.dataType, mediaLoadData.trackType, mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.trackSelectionData, mediaLoadData.mediaStartTimeMs, mediaLoadData.mediaEndTimeMs);
        }

        // Maps the child's period id to this source's one and refreshes the dispatchers when it changed
        public final boolean updateMediaPeriod(int i, FormEvent.MediaPeriodId mediaPeriodId) {
            // An event without a period id is forwarded with a null period id.
            FormEvent.MediaPeriodId mediaPeriodId2 = null;
            if (mediaPeriodId != null) {
                // The enclosing source is cast to ConcatenatingSource, so this path requires that
                // subclass.
                ConcatenatingSource concatenatingSource = (ConcatenatingSource) BaseChildMediaSource.this;
                Void void_ = (Void) this.id;
                Object obj = mediaPeriodId.periodUid;
                // Only a period uid equal to a non-null placeholder uid is replaced, with
                // PLACEHOLDER_UID. Any other uid, or any uid while the placeholder uid is null, is
                // kept as given.
                if (!(concatenatingSource.placeholder.uid == null || !concatenatingSource.placeholder.uid.equals(obj))) {
                    obj = ConcatenatingSource.Placeholder.PLACEHOLDER_UID;
                }
                mediaPeriodId2 = mediaPeriodId.copyWithPeriodUid(obj);
            }
            // Events that repeat the same window index and period id reuse the current dispatcher;
            // a new window index, such as 2 after 0, builds a new one.
            if (!(this.eventDispatcher.windowIndex == i && MathUtil.equal(this.eventDispatcher.mediaPeriodId, mediaPeriodId2))) {
                this.eventDispatcher = BaseChildMediaSource.this.eventDispatcher.createEventDispatcher(i, mediaPeriodId2, 0);
            }
            if (this.drmEventDispatcher.windowIndex != i || !MathUtil.equal(this.drmEventDispatcher.mediaPeriodId, mediaPeriodId2)) {
                // The new DRM dispatcher shares the parent's listenerAndHandlers, so its events
                // reach the same listeners with the child's window and period.
                this.drmEventDispatcher = new AdOwner.DrmEventDispatcher(BaseChildMediaSource.this.drmEventDispatcher.listenerAndHandlers, i, mediaPeriodId2);
            }
            // Always returns true, so every handler below always forwards its event.
            return true;
        }

        @Override
        public void onDownstreamFormatChanged(int i, FormEvent.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
            if (updateMediaPeriod(i, mediaPeriodId)) {
                this.eventDispatcher.downstreamFormatChanged(adjustLoadInfo(mediaLoadData));
            }
        }

        @Override
        public void onDrmKeysLoaded(int i, FormEvent.MediaPeriodId mediaPeriodId) {
            if (updateMediaPeriod(i, mediaPeriodId)) {
                this.drmEventDispatcher.drmKeysLoaded();
            }
        }

        @Override
        public void onLoadCanceled(int i, FormEvent.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
            if (updateMediaPeriod(i, mediaPeriodId)) {
                this.eventDispatcher.loadCanceled(loadEventInfo, adjustLoadInfo(mediaLoadData), iOException, z);
            }
        }

        @Override
        public void onLoadCompleted(int i, FormEvent.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            if (updateMediaPeriod(i, mediaPeriodId)) {
                this.eventDispatcher.loadCompleted(loadEventInfo, adjustLoadInfo(mediaLoadData));
            }
        }

        @Override
        public void onLoadDone(int i, FormEvent.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            if (updateMediaPeriod(i, mediaPeriodId)) {
                this.eventDispatcher.loadDone(loadEventInfo, adjustLoadInfo(mediaLoadData));
            }
        }

        @Override
        public void onLoadError(int i, FormEvent.MediaPeriodId mediaPeriodId, Exception drmSessionError) {
            // Errors that arrive through this callback are reported on the DRM dispatcher as DRM
            // errors.
            if (updateMediaPeriod(i, mediaPeriodId)) {
                this.drmEventDispatcher.drmError(drmSessionError);
            }
        }

        @Override
        public void onLoadStarted(int i, FormEvent.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            if (updateMediaPeriod(i, mediaPeriodId)) {
                this.eventDispatcher.loadStarted(loadEventInfo, adjustLoadInfo(mediaLoadData));
            }
        }

        @Override
        public void onDrmSessionAcquired(int i, FormEvent.MediaPeriodId mediaPeriodId) {
            if (updateMediaPeriod(i, mediaPeriodId)) {
                this.drmEventDispatcher.drmAcquired();
            }
        }

        @Override
        public void onDrmSessionReleased(int i, FormEvent.MediaPeriodId mediaPeriodId) {
            if (updateMediaPeriod(i, mediaPeriodId)) {
                this.drmEventDispatcher.drmReleased();
            }
        }

        @Override
        public void onDrmKeysRestored(int i, FormEvent.MediaPeriodId mediaPeriodId) {
            if (updateMediaPeriod(i, mediaPeriodId)) {
                this.drmEventDispatcher.drmKeysRestored();
            }
        }

        @Override
        public void onDrmKeysRemoved(int i, FormEvent.MediaPeriodId mediaPeriodId) {
            if (updateMediaPeriod(i, mediaPeriodId)) {
                this.drmEventDispatcher.drmKeysRemoved();
            }
        }
    }

    public static final class ChildHolder {
        public final MediaEventListener mediaSourceEventListener;
        public final FormEvent.Listener eventListener;
        public final FormEvent mediaSource;

        /**
         * Keeps the child source together with the two listeners registered for it, so enable,
         * disable and event routing can find them by key.
         */
        public ChildHolder(FormEvent mediaSource, FormEvent.Listener eventListener, MediaEventListener mediaSourceEventListener) {
            this.mediaSource = mediaSource;
            this.eventListener = eventListener;
            this.mediaSourceEventListener = mediaSourceEventListener;
        }
    }
}
