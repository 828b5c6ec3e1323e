package unnamed;

import android.view.View;

/**
 * A click on one of a password safe row's views: hands the row's position to the list's
 * listener, which must be a PasswordItemListener. Nothing happens without a listener.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final PasswordAdapter.ClickListener clickListener;
    public final int position;

    public ItemClickListener(PasswordAdapter.ClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            ((PasswordItemListener) clickListener).onItemClick(position);
        }
    }
}
