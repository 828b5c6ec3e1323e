package unnamed;

/**
 * The one banner cache of the process, made by its first user.
 */
public final class DiskCacheProvider {
    public static DiskCache diskCache;

    private DiskCacheProvider() {
    }
}
