/*
 * Downloads one wallpaper item as a foreground service and reports its state through shared
 * preferences and an event bus. onStartCommand reads the item from the intent extras and posts a
 * ThemeDownloadEvent. It then puts the service in the foreground with a progress notification and
 * queues a network download whose listener comes from a DownloadHandler built around this service.
 * The download-stage flag and position in LockerPrefs are shared with other screens: they are set
 * when a download starts and cleared in onDestroy or resetDownloadStage. Intents with the
 * error-confirm or close action remove the notification and stop the service.
 */
package app.theme.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.pinpatternlock.applock.fingerprintunlock.R;

import org.greenrobot.eventbus.EventBus;

import securitylock.fingerlock.SetupPasswordActivity;
import securitylock.fingerlock.features.theme.model.background.BackgroundItemModel;

import unnamed.LockerPrefs;
import unnamed.AppUtils;
import unnamed.ThemeDownloadEvent;
import unnamed.DownloadProgressListener;
import unnamed.DownloadHandler;
import unnamed.DownloadServiceCallback;

public class DownloadService extends Service implements DownloadServiceCallback {
    /**
     * Builder of the ongoing download notification; it is assigned in onStartCommand right before
     * startForeground, so it is null until the first download starts.
     */
    public NotificationCompat.Builder notificationBuilder;
    public LockerPrefs appSettings;

    /**
     * Row id of the item most recently started; it is also used as the name of the downloaded
     * file.
     */
    public int itemId;

    /**
     * Assigned only on API 23 and above; while it is null, the cancel calls in the action branches
     * are skipped.
     */
    public NotificationManager notificationManager;
    /**
     * Counts down 5000 ms in 1000 ms ticks and then stops the service; the ticks do nothing.
     * Starting a new download cancels it, so a pending stop cannot end a running download.
     */
    public CountDownTimer finishTimer = new CountDownTimer(5000, 1000) {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            stopSelf();
        }
    };

    /**
     * Clears the download-stage flag. The stored position is reset to -1 only when neither the
     * store theme screen nor the theme screen is marked living; while either is living, the
     * position is kept.
     */
    public final void resetDownloadStage() {
        appSettings.setDownloadStage(false);
        if (appSettings.isLivingActivity("store_theme_activity") ||
            appSettings.isLivingActivity("theme_activity")) {
        } else {
            appSettings.setDownloadStagePosition(-1);
        }
    }

    /**
     * Builds a PendingIntent that delivers the given action back to this service through
     * onStartCommand, where the error-confirm and close actions are matched.
     */
    public final PendingIntent createServicePendingIntent(Context context, String action, int requestCode) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(action);
        return PendingIntent.getService(context, requestCode, intent, AppUtils.getPendingIntentFlags());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reads the shared LockerPrefs instance; every other method here dereferences appSettings,
        // so it must exist when the service is created.
        appSettings = LockerPrefs.sInstance;
    }

    @Override
    public void onDestroy() {
        // Only when a download is still marked as running does teardown clear the flag and
        // position and remove the foreground notification, so the progress bar does not outlive
        // the service.
        if (this.appSettings.prefs.getBoolean("k_download_stage", false)) {
            this.appSettings.setDownloadStage(false);
            this.appSettings.setDownloadStagePosition(-1);
            stopForeground(true);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent has two independent parts: an item in the extras starts a download, and an
        // action string ends the service. One intent may carry both, and a null intent does
        // nothing.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                BackgroundItemModel wallpaperItem = bundle.getParcelable("DownloadWallpaperItem");
                if (wallpaperItem != null) {
                    // The row id identifies the item in the event and also becomes the file name.
                    // For example, rowId 42 is saved as a file named 42 inside the vault
                    // directory.
                    itemId = wallpaperItem.rowId;
                    String realFileName = wallpaperItem.downloadUrl;
                    String subFolder = this.itemId + "";
                    EventBus.getDefault().post(new ThemeDownloadEvent(itemId, 1, 0));
                    // The null checks walk from listener to handler to callback. The callback is
                    // cast to DownloadService and receives the notification setup, so a callback
                    // of any other type would throw ClassCastException.
                    DownloadProgressListener downloadProgressListener = new DownloadHandler(this).progressListener;
                    if (downloadProgressListener != null) {
                        DownloadHandler handler = downloadProgressListener.handler;
                        if (handler != null) {
                            DownloadServiceCallback callback = handler.callback;
                            if (callback != null) {
                                // Show the ongoing download notification and run in the foreground
                                DownloadService service = (DownloadService) callback;
                                CountDownTimer timer = service.finishTimer;
                                if (timer != null) {
                                    timer.cancel();
                                }
                                NotificationChannel channel = null;
                                int sdkInt = Build.VERSION.SDK_INT;
                                // Notification channels exist only from API 26; below that,
                                // channel stays null and is never passed to
                                // createNotificationChannel.
                                if (sdkInt >= 26) {
                                    channel = new NotificationChannel("DownloadServiceChannel",
                                            "DownloadForegroundServiceChannel", NotificationManager.IMPORTANCE_LOW);
                                }
                                if (sdkInt >= 23) {
                                    service.notificationManager = service.getSystemService(NotificationManager.class);
                                }
                                NotificationManager manager = service.notificationManager;
                                if (manager != null && sdkInt >= 26) {
                                    manager.createNotificationChannel(channel);
                                }
                                // Tapping the notification opens SetupPasswordActivity with the
                                // item action and request code 2019; single-top reuses an instance
                                // that is already on top.
                                Intent openIntent = new Intent(service, SetupPasswordActivity.class);
                                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                openIntent.setAction("DownloadWallpaperItem");
                                NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "DownloadServiceChannel");
                                service.notificationBuilder = builder;
                                builder.setOngoing(true);
                                builder.setContentTitle(service.getString(R.string.notifi_download_title));
                                builder.setContentText(service.getString(R.string.notifi_content_on_dowload));
                                builder.setAutoCancel(true);
                                builder.setContentIntent(PendingIntent.getActivity(service, 2019, openIntent,
                                        AppUtils.getPendingIntentFlags()));
                                builder.setSmallIcon(android.R.drawable.stat_sys_download);
                                // Determinate bar with a maximum of 100, starting at 0.
                                builder.setProgress(100, 0, false);
                                // Id 8132 is the same id that the action branches cancel. Running
                                // in the foreground keeps the download going while no screen is
                                // visible.
                                service.startForeground(8132, service.notificationBuilder.build());
                            }
                        }
                        // The target is the vault directory, and subFolder is passed as the
                        // file-name argument of AndroidNetworking.download.
                        String parentFolderPath = AppUtils.getVaultDirectory(this);
                        ANRequest.DownloadBuilder requestBuilder =
                                AndroidNetworking.download(realFileName, parentFolderPath, subFolder);
                        // This tag must stay equal to the one cancelled in the error-confirm
                        // branch.
                        requestBuilder.setTag("DownloadWallpaperItem");
                        requestBuilder.setPriority(Priority.MEDIUM);
                        ANRequest progressRequest = requestBuilder.build();
                        progressRequest.setDownloadProgressListener(downloadProgressListener);
                        // The same listener receives both the progress updates and the completion
                        // or error result.
                        progressRequest.startDownload(downloadProgressListener);
                    }
                    // Set for every item read from the extras, even when the listener was null and
                    // nothing was queued; onDestroy relies on this flag to clean up.
                    appSettings.setDownloadStage(true);
                }
            }

            if (!TextUtils.isEmpty(intent.getAction())) {
                // Cancels the tagged request first so that no further progress arrives, then
                // removes notification 8132 and stops the service.
                if (TextUtils.equals(intent.getAction(), "action_download_error_cofirm")) {
                    try {
                        AndroidNetworking.cancel("DownloadWallpaperItem");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (this.notificationManager != null) {
                        this.notificationManager.cancel(8132);
                    }
                    stopSelf();
                }
                // Closes without cancelling any request; only the notification and the service are
                // ended.
                if (TextUtils.equals(intent.getAction(), "action_close_service")) {
                    if (this.notificationManager != null) {
                        this.notificationManager.cancel(8132);
                    }
                    stopSelf();
                }
            }
        }
        // With START_NOT_STICKY, a killed service is not recreated with a null intent, so an
        // interrupted download is not resumed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; binding is refused by returning null.
        return null;
    }
}
