/*
 * Dialog whose content is the reminder-subscription layout, with separate click listeners on the
 * close icon and on the call-to-action area, each created with this dialog. isCancelable returns
 * false and onDismiss does nothing. The nested Listener interface declares no methods.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.view.View;

public class SubscriptionReminderDialog extends BaseDialog2 {

    public Listener listener;

    public interface Listener {

    }

    public SubscriptionReminderDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(context, R.layout.dialog_reminder_subscription, null);

        contentView.findViewById(R.id.iv_close).setOnClickListener(new PremiumClickListener(SubscriptionReminderDialog.this));
        contentView.findViewById(R.id.flCta).setOnClickListener(new SubscribeClickListener(SubscriptionReminderDialog.this));

        return contentView;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
