/*
 * When a row is clicked, builds an AppAlertDialog in the context of the holder's item view. It
 * writes the messenger_alert text and the "OK" string into fields of the builder's params and
 * shows the created dialog.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.view.View;

import androidx.appcompat.app.AlertController;

public class MessengerAlertClickListener implements View.OnClickListener {
    public final MessengerAdapter.ViewHolder owner;

    @Override
    public void onClick(View view) {
        AppAlertDialog.Builder builder = new AppAlertDialog.Builder(owner.itemView.getContext());
        int messageRes = R.string.messenger_alert;
        AlertController.V params = builder.params;
        params.C = params.Code.getText(messageRes);
        AlertController.V buttonParams = builder.params;
        buttonParams.S = "OK";
        buttonParams.F = null;
        builder.create().show();
    }

    public MessengerAlertClickListener(MessengerAdapter adapter, MessengerAdapter.ViewHolder holder) {
        this.owner = holder;
    }
}
