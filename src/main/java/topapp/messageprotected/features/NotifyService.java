/*
 * Hides notifications from locked apps and keeps their content for the app's own message list.
 * onNotificationPosted only acts when message security is on, the posting package is in
 * protectedPackages, and the notification is clearable and not ongoing. It cancels the
 * notification, turns it into a MessageInfo, can show the PreviewPopup built in onCreate, and puts
 * the message first in that package's newMessages list. protectedPackages is loaded in onCreate
 * and reloaded by ConfigReceiver on the "applock_p_msg_config" broadcast. A bind with action
 * "ReadMessages" gets ServiceBinder, which hands clients the service itself and so the same
 * message maps, and can re-run MessageUtils.notify after a client edits them.
 */
package topapp.messageprotected.features;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppUtils;
import unnamed.MessageInfo;
import unnamed.PreviewPopup;

public class NotifyService extends NotificationListenerService {

    public static final int FLAG_NONE = 0;

    /**
     * Defines the MessageInfo instances indexed by their package name
     */
    public final ConcurrentHashMap<String, List<MessageInfo>> previousMessages = new ConcurrentHashMap<>();

    /**
     * Defines the newly received MessageInfo instances indexed by their package name.
     */
    public final ConcurrentHashMap<String, List<MessageInfo>> newMessages = new ConcurrentHashMap<>();

    /**
     * Defines the MessageInfo of the last status bar entry for every package name respectively,
     * used to skip a notification that repeats the previous one.
     */
    public final ConcurrentHashMap<String, MessageInfo> latestMessages = new ConcurrentHashMap<>();

    /**
     * Set by the connect and disconnect callbacks and checked before cancelNotification; it starts
     * true, so cancelling is tried even before the first connect callback.
     */
    public boolean listenerConnected = true;
    /**
     * Only ever replaced as a whole set, by onCreate and ConfigReceiver; onNotificationPosted
     * reads whichever set is current.
     */
    public HashSet<String> protectedPackages;

    /**
     * Built once in onCreate and reused for every preview.
     */
    public PreviewPopup previewWindow;

    public ConfigReceiver configReceiver;

    /**
     * Whether this app has been granted notification listener access.
     */
    public static boolean isAppProtected(Context context) {
        // Access counts as granted when this app's package name is in the system's list of enabled
        // listener packages.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only the "ReadMessages" action gets the ServiceBinder; other binds, such as the system
        // binding the listener, go to the superclass so the listener keeps working.
        if ("ReadMessages".equals(intent.getAction()))
            return binder;
        else
            return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        protectedPackages = AppUtils.getLockedAppsSet(getApplicationContext());
        configReceiver = new ConfigReceiver();
        IntentFilter filter = new IntentFilter("applock_p_msg_config");
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(configReceiver, filter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels only exist from API 26. The id is the package name plus ".1001", e.g. "a.b"
            // becomes "a.b.1001".
            String channelId = getPackageName() + ".1001";
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Message Security", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (null != notificationManager)
                notificationManager.createNotificationChannel(channel);
        }

        previewWindow = new PreviewPopup();
        previewWindow.context = this;
        previewWindow.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        previewWindow.layoutParams = new WindowManager.LayoutParams();
        // Above API 25, overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ERROR.
        previewWindow.layoutParams.type = Build.VERSION.SDK_INT > 25 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        previewWindow.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Converts 100dp to pixels, rounded to nearest: density 2.625 gives (int)(262.5 + 0.5) =
        // 263.
        previewWindow.layoutParams.height = (int) (100 * previewWindow.context.getResources().getDisplayMetrics().density + 0.5f);
        // Not focusable, so the popup never takes key focus from the app underneath; the layout
        // flags let it be placed across the whole screen, status bar area included.
        previewWindow.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        previewWindow.layoutParams.gravity = Gravity.TOP;
        previewWindow.layoutParams.windowAnimations = 0;
        // Inflated and looked up once; show only has to fill these views. The popup itself handles
        // clicks on the root view.
        previewWindow.rootView = LayoutInflater.from(previewWindow.context).inflate(R.layout.window_msg_preview, null);
        previewWindow.iconView = previewWindow.rootView.findViewById(R.id.iv_icon);
        previewWindow.titleView = previewWindow.rootView.findViewById(R.id.tv_title);
        previewWindow.contentView = previewWindow.rootView.findViewById(R.id.tv_content);
        previewWindow.timeView = previewWindow.rootView.findViewById(R.id.tv_time);
        previewWindow.rootView.setOnClickListener(previewWindow);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(configReceiver);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        listenerConnected = true;
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        listenerConnected = false;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        try {
            // Cheapest checks first: the global switch, then the package, then whether the
            // notification may be dismissed.
            if (!AppUtils.isMessageSecurityEnabled(this))
                return;
            String sourcePacket = sbn.getPackageName();
            if (!protectedPackages.contains(sourcePacket))
                return;
            // Persistent notifications (non-clearable or ongoing) are left in the status bar and
            // not recorded.
            if (!sbn.isClearable() || sbn.isOngoing())
                return;
            // Cancelling has its own try, so a failure there still lets the message be recorded.
            // The sbn object is still held, so it can be read after cancelling.
            try {
                if (listenerConnected)
                    this.cancelNotification(sbn.getKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
            MessageInfo messageInfo = AppUtils.buildNotificationInfo(sbn);
            // If no MessageInfo is built, nothing is stored or previewed.
            if (messageInfo == null)
                return;
            // The preview comes before the duplicate check, so a repeated message is still
            // previewed even though it is not stored again.
            if (messageInfo.shouldPreview) {
                previewWindow.show(getApplicationContext(), messageInfo);
            }
            // A message equal to the last one from the same package is not stored twice;
            // latestMessages is updated below for every message, repeats included.
            if (!messageInfo.equals(latestMessages.get(sourcePacket))) {
                List<MessageInfo> appNewMessages = newMessages.get(sourcePacket);
                if (appNewMessages != null) {
                    // Newest first: index 0 always holds the latest message of that package.
                    appNewMessages.add(0, messageInfo);
                } else {
                    appNewMessages = new ArrayList<>();
                    appNewMessages.add(messageInfo);
                    // The first message from a package creates its list; this is the same list
                    // object clients reach through the binder.
                    newMessages.put(sourcePacket, appNewMessages);
                }
                // MessageUtils.notify is refreshed from both maps, and the broadcast lets an open
                // message screen reload.
                MessageUtils.notify(this, newMessages, previousMessages);
                sendBroadcast(new Intent("applock_p_new_message"));
            }
            latestMessages.put(sourcePacket, messageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Removals are not tracked; stored messages stay until a client clears them.
        super.onNotificationRemoved(sbn);
    }

    /**
     * Reloads the locked-app set when "applock_p_msg_config" arrives; any other action is ignored.
     */
    public class ConfigReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;
            switch (action) {
                case "applock_p_msg_config":
                    protectedPackages = AppUtils.getLockedAppsSet(getApplicationContext());
                    break;
            }
        }
    }

    /**
     * One instance, returned to every "ReadMessages" bind.
     */
    public ServiceBinder binder = new ServiceBinder();

    public class ServiceBinder extends Binder {
        /**
         * Lets a client re-run MessageUtils.notify after it has changed newMessages or
         * previousMessages.
         */
        public void notifyMessages() {
            MessageUtils.notify(getApplicationContext(), newMessages, previousMessages);
        }

        /**
         * Returning the service itself gives the client the live maps, not copies, so its edits
         * are seen by the service.
         */
        public NotifyService getService() {
            return NotifyService.this;
        }
    }


}
