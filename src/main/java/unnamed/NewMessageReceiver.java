package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import topapp.messageprotected.features.ui.MessageManagerNotifyCleanActivity;

/**
 * Rebuilds the open message list when NotifyService reports a new message.
 */
public final class NewMessageReceiver extends BroadcastReceiver {
    public final MessageManagerNotifyCleanActivity activity;

    public NewMessageReceiver(MessageManagerNotifyCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.initData();
    }
}
