package unnamed;

/**
 * A step of a theme download, posted on EventBus by DownloadService: status 1 started, 2 progress
 * (progress in percent), 3 done, 4 failed.
 */
public final class ThemeDownloadEvent {
    public final int itemId;
    public final int status;
    public final int progress;

    public ThemeDownloadEvent(int itemId, int status, int progress) {
        this.itemId = itemId;
        this.status = status;
        this.progress = progress;
    }
}
