/*
 * Accessibility delegate for the calendar grid. It fills node info through the platform delegate
 * and then sets the collection info to null, so no collection info is reported for the grid.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialCalendarGridView;

public class GridAccessibilityDelegate extends BaseAccessibilityDelegate {
    public GridAccessibilityDelegate(MaterialCalendarGridView materialCalendarGridView) {
    }

    @Override
    public void onInitializeNodeInfo(View view, NodeInfoCompat nodeInfo) {
        platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        nodeInfo.setCollectionInfo(null);
    }
}
