package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static securitylock.fingerlock.LockInput.enterPin;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.widget.ListView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.activityimpl.IMessageRecommendAppsActivity;
import app.main.AppHost;
import app.main.MainActivity;
import topapp.messageprotected.PermissionListGuideActivityMS;
import topapp.messageprotected.features.NotifyService;
import topapp.messageprotected.features.ui.MessageManagerNotifyCleanActivity;
import topapp.messageprotected.features.ui.MessageSettingsNotifyCleanActivity;
import unnamed.AppMessageGroup;
import unnamed.AppUtils;
import unnamed.MessageItem;

/**
 * Message security from Home: the user picks messaging apps, grants notification access, and
 * their notifications are taken off the status bar and kept in the app's message list.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSecurityTest extends LockedPhone {

    private static final String WHATSAPP = "com.whatsapp";
    private static final String TELEGRAM = "org.telegram.messenger";
    private static final String NEWS = "com.example.news";


    /** Taps the list row of the app with this label (the list's first row is its header). */
    private static void tapRow(IMessageRecommendAppsActivity screen, String packageName) {
        ListView list = screen.appListView;
        for (int i = 0; i < screen.appAdapter.apps.size(); i++) {
            if (screen.appAdapter.apps.get(i).getPackageName().equals(packageName)) {
                list.performItemClick(null, i + 1, i + 1);
                return;
            }
        }
        throw new AssertionError("no row " + packageName);
    }

    /** A message notification of the app, as the phone posts it. */
    private static StatusBarNotification message(String packageName, int id, String from, String text) {
        Notification notification = new Notification.Builder(org.robolectric.RuntimeEnvironment.getApplication(), "chat")
                .setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(from)
                .setContentText(text)
                .build();
        return new StatusBarNotification(packageName, packageName, id, null, Process.myUid(), 0, 0,
                notification, Process.myUserHandle(), System.currentTimeMillis());
    }

    @Test
    public void messagesOfProtectedAppsAreKeptAndCleaned() throws Exception {
        AppHost.installLauncherApp(WHATSAPP, "WhatsApp");
        AppHost.installLauncherApp(TELEGRAM, "Telegram");
        AppHost.installLauncherApp(NEWS, "News");
        IMessageRecommendAppsActivity pick = openFrom(openMain(), R.id.view_message_security, IMessageRecommendAppsActivity.class);
        AppHost.await(() -> pick.appAdapter.apps != null);
        // The known messengers come ticked: untick both, and going on is refused.
        tapRow(pick, WHATSAPP);
        tapRow(pick, TELEGRAM);
        pick.findViewById(R.id.tv_one_tap).performClick();
        pause(20);
        assertFalse(pick.isFinishing());
        tapRow(pick, WHATSAPP);
        tapRow(pick, TELEGRAM);

        // Without notification access: the system's setting and the guide over it.
        pick.findViewById(R.id.tv_one_tap).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        pause(150);
        nextStarted(PermissionListGuideActivityMS.class);
        // The user switches the app's access on; the screen sees it and goes on to the manager.
        ComponentName listener = new ComponentName(app, NotifyService.class);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();
        Intent read = new Intent(app, NotifyService.class).setAction("ReadMessages");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(read, listener, service.onBind(read));
        pause(300);
        MessageManagerNotifyCleanActivity manager = (MessageManagerNotifyCleanActivity) host.start(nextStarted(MessageManagerNotifyCleanActivity.class));
        AppHost.await(() -> AppUtils.getLockedAppsSet(app).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList(WHATSAPP, TELEGRAM)), AppUtils.getLockedAppsSet(app));
        // The settings, left before their list of apps has loaded, keep the protected apps.
        ShadowPausedAsyncTask.overrideExecutor(load -> { });
        shadowOf(manager).clickMenuItem(R.id.action_setting);
        Robolectric.buildActivity(MessageSettingsNotifyCleanActivity.class, nextStarted(MessageSettingsNotifyCleanActivity.class))
                .setup().pause().stop().destroy();
        ShadowPausedAsyncTask.overrideExecutor(null);
        assertEquals(new HashSet<>(Arrays.asList(WHATSAPP, TELEGRAM)), AppUtils.getLockedAppsSet(app));

        ShadowNotificationListenerService bar = shadowOf(service);
        StatusBarNotification[] posted = {
                message(WHATSAPP, 1, "Ann", "lunch?"), message(WHATSAPP, 2, "Ann", "at noon"),
                message(TELEGRAM, 3, "Bob", "call me"), message(NEWS, 4, "News", "headline")};
        for (StatusBarNotification sbn : posted) {
            bar.addActiveNotification(sbn);
            service.onNotificationPosted(sbn);
        }
        pause(20);
        assertEquals(1, service.getActiveNotifications().length);
        assertEquals(NEWS, service.getActiveNotifications()[0].getPackageName());
        assertEquals(2, service.newMessages.get(WHATSAPP).size());
        assertEquals(1, service.newMessages.get(TELEGRAM).size());
        assertNull(service.newMessages.get(NEWS));
        assertEquals(3, messages(manager));

        manager.onItemSwipe(firstMessage(manager), 0);
        assertEquals(2, messages(manager));
        // Back on the screen, those are previous messages; with a new one in, swiping away the
        // previous WhatsApp group forgets its messages.
        host.resume(manager);
        StatusBarNotification later = message(TELEGRAM, 5, "Bob", "still there?");
        bar.addActiveNotification(later);
        service.onNotificationPosted(later);
        pause(20);
        manager.onItemSwipe(previousGroup(manager, WHATSAPP), 0);
        assertNull(service.previousMessages.get(WHATSAPP));
        manager.findViewById(R.id.tv_clean_all).performClick();
        assertEquals(0, messages(manager));
        assertTrue(service.newMessages.isEmpty());
    }

    private static int messages(MessageManagerNotifyCleanActivity manager) {
        int count = 0;
        for (int i = 0; i < manager.cleanAdapter.getItemCount(); i++) {
            count += manager.cleanAdapter.getItem(i) instanceof MessageItem ? 1 : 0;
        }
        return count;
    }

    private static int previousGroup(MessageManagerNotifyCleanActivity manager, String packageName) {
        for (int i = 0; i < manager.cleanAdapter.getItemCount(); i++) {
            Object item = manager.cleanAdapter.getItem(i);
            if (item instanceof AppMessageGroup && ((AppMessageGroup) item).seen
                    && ((AppMessageGroup) item).packageName.equals(packageName)) {
                return i;
            }
        }
        throw new AssertionError("no previous group " + packageName);
    }

    private static int firstMessage(MessageManagerNotifyCleanActivity manager) {
        for (int i = 0; i < manager.cleanAdapter.getItemCount(); i++) {
            if (manager.cleanAdapter.getItem(i) instanceof MessageItem) {
                return i;
            }
        }
        throw new AssertionError("no message listed");
    }
}
