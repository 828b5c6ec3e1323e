/*
 * Puts a service into the foreground with a minimal notification, which is built through the
 * framework Notification.Builder by reflection. onCreate calls startForegroundCompat, which goes
 * on only when the launcher icon drawable resolves. It builds the notification with that icon and
 * starts foreground with id 1. The service then stops itself at once, and onDestroy drops its
 * foreground state and removes the notification.
 */
package securitylock.fingerlock.services;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import unnamed.LauncherIconResources;

public class LowerCompatService extends Service {

    /**
     * Returns null instead of throwing when any reflective lookup or call fails, so callers must
     * check the result.
     */
    public static Notification buildNotification(Context context, int resId) {
        try {
            Class<?> klass = Class.forName("android.app.Notification$Builder");
            Constructor<?> constructor = klass.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);

            Object builder = constructor.newInstance(context);

            Method method_setSmallIcon = klass.getDeclaredMethod("setSmallIcon", int.class);

            Method method_setTicker = klass.getDeclaredMethod("setTicker", CharSequence.class);

            Method method_setAutoCancel = klass.getDeclaredMethod("setAutoCancel", boolean.class);

            // The builder's getNotification method serves as the build step here.
            Method method_build = klass.getDeclaredMethod("getNotification");

            Method method_setPriority = klass.getDeclaredMethod("setPriority", int.class);

            Method method_setWhen = klass.getDeclaredMethod("setWhen", long.class);

            // invoke methods
            method_setSmallIcon.invoke(builder, resId);
            method_setAutoCancel.invoke(builder, true);
            method_setPriority.invoke(builder, Notification.PRIORITY_MIN);
            // A when of 0 sets the notification's timestamp to the epoch.
            method_setWhen.invoke(builder, 0);

            Notification notification = (Notification) method_build.invoke(builder);
            // Overwrites every flag with FLAG_AUTO_CANCEL alone, replacing whatever the builder
            // set.
            if (notification != null) notification.flags = Notification.FLAG_AUTO_CANCEL;
            return notification;
        } catch (Exception e) {
            return null;
        }
    }

    public static void startForegroundCompat(Service context) {
        try {
            if (context.getResources().getDrawable(LauncherIconResources.ic_launcher) != null) {
                Notification notify = buildNotification(context, LauncherIconResources.ic_launcher);
                // A null notification skips the foreground start without any error.
                if (notify != null) context.startForeground(1, notify);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundCompat(LowerCompatService.this);
        // Stopping right after going foreground means onDestroy soon follows and removes the
        // notification again.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
