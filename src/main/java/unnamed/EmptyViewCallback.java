/*
 * A ViewCallback whose onStart and onEnd both ignore the view.
 */
package unnamed;

import android.view.View;

public class EmptyViewCallback implements ViewCallback {
    @Override
    public void onStart(View view) {
    }

    @Override
    public void onEnd(View view) {
    }
}
