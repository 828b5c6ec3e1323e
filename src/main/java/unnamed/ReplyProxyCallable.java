/*
 * Wraps a JavaScript reply proxy boundary object in a JsReplyProxyHolder only when call runs. Each
 * call makes a new holder around the same boundary.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class ReplyProxyCallable implements Callable<Object> {
    public final JsReplyProxyBoundaryInterface boundary;

    public ReplyProxyCallable(JsReplyProxyBoundaryInterface boundary) {
        super();
        this.boundary = boundary;
    }

    @Override
    public Object call() {
        return new JsReplyProxyHolder(this.boundary);
    }
}
