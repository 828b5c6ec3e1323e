package unnamed;

/**
 * Ties one download of DownloadService to the listener that reports its progress and end.
 */
public final class DownloadHandler {
    public final DownloadServiceCallback callback;
    public final DownloadProgressListener progressListener;

    public DownloadHandler(DownloadServiceCallback callback) {
        this.callback = callback;
        this.progressListener = new DownloadProgressListener(this);
    }
}
