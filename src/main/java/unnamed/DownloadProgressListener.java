package unnamed;

import app.theme.download.DownloadService;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.pinpatternlock.applock.fingerprintunlock.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Follows the download that DownloadService runs: each step updates its notification and is
 * posted as a ThemeDownloadEvent. At the end the ongoing notification gives way to one that says
 * how it went (a tap on it closes the service), and the service stops itself 5 s later.
 */
public final class DownloadProgressListener
        implements com.androidnetworking.interfaces.DownloadProgressListener, DownloadListener {
    public final DownloadHandler handler;

    public DownloadProgressListener(DownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onProgress(long bytesDownloaded, long totalBytes) {
        DownloadService service = (DownloadService) handler.callback;
        // Without a length from the server the progress stays at 0 until the end.
        int percent = totalBytes > 0 ? (int) (bytesDownloaded * 100 / totalBytes) : 0;
        if (service.notificationBuilder != null && service.notificationManager != null) {
            service.notificationBuilder.setProgress(100, percent, false)
                    .setContentText(service.getString(R.string.notifi_donwload_percent, percent));
            service.notificationManager.notify(8132, service.notificationBuilder.build());
        }
        EventBus.getDefault().post(new ThemeDownloadEvent(service.itemId, 2, percent));
    }

    @Override
    public void onDownloadComplete() {
        finish(3, R.string.notifi_content_download_success, "action_close_service");
    }

    @Override
    public void onError(ANError anError) {
        finish(4, R.string.notifi_content_donwload_error, "action_download_error_cofirm");
    }

    private void finish(int status, int message, String action) {
        DownloadService service = (DownloadService) handler.callback;
        EventBus.getDefault().post(new ThemeDownloadEvent(service.itemId, status, status == 3 ? 100 : 0));
        service.resetDownloadStage();
        service.stopForeground(true);
        if (service.notificationBuilder != null && service.notificationManager != null) {
            service.notificationBuilder.setOngoing(false)
                    .setProgress(0, 0, false)
                    .setContentText(service.getString(message))
                    .setContentIntent(service.createServicePendingIntent(service, action, 2020));
            service.notificationManager.notify(8132, service.notificationBuilder.build());
        }
        service.finishTimer.start();
    }
}
