package unnamed;

import android.content.Context;

import app.dravinia.view.CompletedView;

/**
 * The "done" view of the RAM boost: plays the completed animation and then tells its listener.
 */
public class CompletedContentView extends CompletedView {

    public CompletedContentView(Context context, OnCompletedListener listener) {
        super(context);
        this.listener = listener;
    }
}
