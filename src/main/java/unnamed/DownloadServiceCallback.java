package unnamed;

/**
 * The service a DownloadHandler reports to (DownloadService).
 */
public interface DownloadServiceCallback {
}
