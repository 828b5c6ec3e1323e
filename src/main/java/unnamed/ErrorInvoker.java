/*
 * Event sent through a CallbackRegistry that calls onLoadError on each listener it is handed. It
 * keeps the event time, load data, load info, IOException and retryable flag.
 */
package unnamed;

import java.io.IOException;

public final class ErrorInvoker implements CallbackRegistry.Event {
    public final EventTarget.EventTime eventType;
    public final LoadData body;
    public final LoadInfo response;
    public final boolean retryable;
    public final IOException exception;

    /**
     * A listener that is not an EventTarget makes this cast throw ClassCastException.
     */
    @Override
    public final void invoke(Object listener) {
       ((EventTarget)listener).onLoadError();
    }

    public ErrorInvoker(EventTarget.EventTime eventType, LoadInfo response, LoadData body, IOException exception, boolean retryable) {
       this.eventType = eventType;
       this.response = response;
       this.body = body;
       this.exception = exception;
       this.retryable = retryable;
    }
 }
