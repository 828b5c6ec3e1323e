package unnamed;

import app.main.dialogs.DeleteDialog;

/**
 * The delete dialog of a swiped password safe row. Deleting is done by the dialog's binding
 * (DeleteDialog_ViewBinding); cancelling, or any other dismissal, puts the swiped row back.
 */
public final class DeleteListener implements DeleteDialog.Listener {

    public final SwipeActionListener host;
    public final int position;

    public DeleteListener(SwipeActionListener host, int position) {
        this.host = host;
        this.position = position;
    }

    public void onCancel() {
        PasswordAdapter adapter = host.activity.adapter;
        if (adapter != null && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
        if (host.activity.deleteDialog != null) {
            host.activity.deleteDialog.dismiss();
        }
    }
}
