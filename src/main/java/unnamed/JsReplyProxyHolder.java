/*
 * Holds the boundary-interface object for a JavaScript reply proxy in a mutable field and declares
 * no behaviour of its own.
 */
package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class JsReplyProxyHolder extends ReplyProxyBase {
    public JsReplyProxyBoundaryInterface mBoundaryInterface;

    public JsReplyProxyHolder(JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface) {
        mBoundaryInterface = jsReplyProxyBoundaryInterface;
    }
}
