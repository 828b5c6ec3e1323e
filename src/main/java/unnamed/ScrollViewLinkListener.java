/*
 * NestedScrollView.I implementation that records the two views passed at construction; the class
 * declares no methods of its own.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

public class ScrollViewLinkListener implements NestedScrollView.I
{
    public final View firstView;
    public final View secondView;
    
    public ScrollViewLinkListener(final AlertController alertController, final View first, final View second) {
        this.firstView = first;
        this.secondView = second;
    }
}
