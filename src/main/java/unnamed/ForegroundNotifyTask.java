/*
 * Runnable that shows or updates a notification through a SystemForegroundService's notification
 * manager when it runs.
 */
package unnamed;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public class ForegroundNotifyTask implements Runnable {
  public final SystemForegroundService service;
  public final Notification notification;
  public final int notificationId;

  public ForegroundNotifyTask(
          SystemForegroundService service,
          int notificationId,
          Notification notification) {
    this.service = service;
    this.notificationId = notificationId;
    this.notification = notification;
  }

  @Override
  public void run() {
    // Reusing the same id replaces the notification already shown under it rather than adding
    // another.
    service.mNotificationManager.notify(notificationId, notification);
  }
}
