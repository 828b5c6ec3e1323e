/*
 * Builds a minimal notification by reflection on the platform Notification.Builder and uses it to
 * put a service briefly into the foreground. On create, the service calls
 * startForegroundNotification on itself and then stopSelf, and onDestroy removes the foreground
 * state together with its notification. createNotification sets the icon, auto-cancel, the lowest
 * priority and a zero timestamp, then builds with getNotification. Any reflection or invocation
 * failure makes it return null, and a null notification means startForeground is skipped.
 */
package topapp.applockfinger.services;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.IBinder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;


public class EcmoService extends Service {
    public EcmoService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static Notification createNotification(Context context, int appIcon) {
        try {
            Class<?> NotificationCompatBuilderClass = null;
            NotificationCompatBuilderClass = Class
                    .forName("android.app.Notification$Builder");

            Constructor<?> NotificationCompatBuilderConstructor = null;
            NotificationCompatBuilderConstructor = NotificationCompatBuilderClass
                    .getDeclaredConstructor(Context.class);
            // setAccessible lets the constructor be invoked even when it is not public to this
            // class.
            NotificationCompatBuilderConstructor.setAccessible(true);
            Object builder = NotificationCompatBuilderConstructor
                    .newInstance(context);

            Method icon = NotificationCompatBuilderClass.getDeclaredMethod(
                    "setSmallIcon", int.class);
            Method ticker = NotificationCompatBuilderClass.getDeclaredMethod(
                    "setTicker", CharSequence.class);
            Method autoCancel = NotificationCompatBuilderClass
                    .getDeclaredMethod("setAutoCancel", boolean.class);

            Method build = NotificationCompatBuilderClass.getDeclaredMethod(
                    "getNotification");

            Method setPriority = NotificationCompatBuilderClass.getDeclaredMethod("setPriority", int.class);
            Method setWhen = NotificationCompatBuilderClass.getDeclaredMethod("setWhen", long.class);

            icon.invoke(builder, appIcon);
            autoCancel.invoke(builder, true);

            // -2 is Notification.PRIORITY_MIN, the lowest priority the builder accepts.
            setPriority.invoke(builder, -2);
            setWhen.invoke(builder, 0);

            Notification notification = (Notification) build.invoke(builder);
            if (notification != null) {
                // Assigning rather than OR-ing replaces every flag the builder set, leaving
                // FLAG_AUTO_CANCEL alone.
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }

            return notification;
        } catch (Exception e) {

        }
        return null;
    }

    public static void startForegroundNotification(Service context) {
        try {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_launcher);
            // The launcher drawable is loaded only as a check; if it is null, no notification is
            // posted.
            if (drawable == null) {
                return;
            }
            Notification notification = createNotification(context, R.mipmap.ic_launcher);
            if (notification != null) {
                // Notification id 1 is the one stopForeground(true) in onDestroy removes.
                context.startForeground(1, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification(this);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }
}
