package topapp.messageprotected.features;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationCompat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import securitylock.fingerlock.SetupPasswordActivity;

import unnamed.MessageInfo;

/**
 * The messenger apps protected by default, and this app's own summary notification of the hidden
 * messages.
 */
public final class MessageUtils {

    public static final int NOTIFICATION_ID = 1001;

    /** Used as the protected set while the user has not chosen any app yet. */
    public static final HashSet<String> messagingAppPackages = new HashSet<>(Arrays.asList(
            "com.whatsapp",
            "com.whatsapp.w4b",
            "com.facebook.orca",
            "com.facebook.mlite",
            "org.telegram.messenger",
            "com.viber.voip",
            "jp.naver.line.android",
            "com.skype.raider",
            "com.tencent.mm",
            "com.kakao.talk",
            "com.snapchat.android",
            "com.instagram.android",
            "com.discord",
            "org.thoughtcrime.securesms",
            "com.google.android.apps.messaging",
            "com.android.mms",
            "com.samsung.android.messaging",
            "com.zing.zalo"));

    private MessageUtils() {
    }

    /**
     * Posts one summary notification for the new messages (on channel "<package>.1001", which
     * NotifyService creates), or removes it when there are none. Its tap unlocks the app and opens
     * the message screen.
     */
    public static void notify(Context context, Map<String, List<MessageInfo>> newMessages, Map<String, List<MessageInfo>> previousMessages) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        int count = 0;
        StringBuilder apps = new StringBuilder();
        PackageManager pm = context.getPackageManager();
        for (Map.Entry<String, List<MessageInfo>> entry : newMessages.entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            count += entry.getValue().size();
            if (apps.length() > 0) {
                apps.append(", ");
            }
            try {
                apps.append(pm.getApplicationLabel(pm.getApplicationInfo(entry.getKey(), 0)));
            } catch (Exception e) {
                apps.append(entry.getKey());
            }
        }
        if (count == 0) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        Intent intent = new Intent(context, SetupPasswordActivity.class);
        intent.putExtra("k_message_security_noti", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getPackageName() + ".1001")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.msg_hidden_messages, count))
                .setContentText(apps.toString())
                .setContentIntent(contentIntent)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
