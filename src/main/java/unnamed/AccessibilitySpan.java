/*
 * A ClickableSpan that, on click, calls performAction on the host's info object with the stored
 * action code and a bundle holding the stored id.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilitySpan extends ClickableSpan {
    public final AccessibilityNodeWrapper host;
    public final int action;
    public final int virtualId;

    public AccessibilitySpan(int virtualId, AccessibilityNodeWrapper host, int action) {
        this.virtualId = virtualId;
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The clicked View is ignored; only this span's stored id reaches performAction.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.virtualId);
        this.host.info.performAction(this.action, bundle);
    }
}
