/*
 * Runnable that delivers one load-error event to a MediaEventListener. It captures the load info,
 * media data, IOException and fromCache flag at construction.
 */
package unnamed;

import java.io.IOException;

public final class CallbackRunnable implements Runnable {
    public final MediaEventListener.EventDispatcher key;
    public final MediaEventListener dispatcher;
    public final LoadEventInfo request;
    public final MediaLoadData response;
    public final IOException exception;
    public final boolean fromCache;

    public CallbackRunnable(
            MediaEventListener.EventDispatcher key,
            MediaEventListener dispatcher,
            LoadEventInfo request,
            MediaLoadData response,
            IOException exception,
            boolean fromCache) {
        this.key = key;
        this.dispatcher = dispatcher;
        this.request = request;
        this.response = response;
        this.exception = exception;
        this.fromCache = fromCache;
    }

    @Override
    public final void run() {
        // The key's windowIndex and mediaPeriodId are read only when the runnable executes, not
        // when it is built, so any change to them before then is seen.
        this.dispatcher.onLoadError(
                this.key.windowIndex, this.key.mediaPeriodId, this.request, this.response, this.exception, this.fromCache);
    }
}
