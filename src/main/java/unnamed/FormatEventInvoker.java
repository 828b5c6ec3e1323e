/*
 * A Dispatcher callback that reports a format change for the stored target to each dispatcher
 * object it is invoked with, then calls onFormatApplied.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

public final class FormatEventInvoker implements Dispatcher.Callback {
    public final EventDispatcher.Target target;
    public final Format format;
    public final FormatPairKey pairKey;

    @Override
    public final void invoke(Object obj) {
        EventDispatcher.Target target = this.target;
        Format format = this.format;
        // obj must be an EventDispatcher, or the cast throws ClassCastException.
        EventDispatcher dispatcher = (EventDispatcher) obj;
        // The change is always reported before onFormatApplied.
        dispatcher.onFormatChanged(target, format);
        dispatcher.onFormatApplied();
    }

    public FormatEventInvoker(EventDispatcher.Target target, Format format, FormatPairKey pairKey) {
        this.target = target;
        this.format = format;
        this.pairKey = pairKey;
    }
}
