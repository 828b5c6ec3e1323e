package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The search field's keyboard action: the list already filters as the user types, so the action
 * is left to the default handling.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public static final SearchEditorActionListener INSTANCE = new SearchEditorActionListener();

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return false;
    }
}
