/*
 * Pairs a Context with a ContextDispatcher built from this holder and the given listener.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {
    public final Context context;
    public final ContextDispatcher dispatcher;

    public ContextHolder(Context context, DispatchListener listener) {
        this.context = context;
        this.dispatcher = new ContextDispatcher(this, listener);
    }
}
