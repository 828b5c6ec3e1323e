/*
 * Writes downloaded streams into a lottie_network_cache folder inside the app cache directory,
 * naming each file from its URL and the cache key's extension. writeTempCacheFile builds a temp
 * name through cacheFileName, copies the stream in 1024-byte chunks and closes both streams.
 * getCacheDir is called on each write and creates the folder again when it is missing, deleting a
 * plain file that has taken its name.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stores downloaded files in a cache directory, named after their URLs.
 */
public class NetworkCache {

    public final Context2 context;

    public NetworkCache(Context2 context) {
        this.context = context;
    }

    public static String cacheFileName(String url, CacheKey cacheKey, boolean wrap) {
        StringBuilder prefix = StringHelper.newBuilder("lottie_cache_");
        prefix.append(url.replaceAll("\\W+", ""));
        prefix.append(wrap ? ".temp" + cacheKey.extension : cacheKey.extension);
        return prefix.toString();
    }

    /**
     * Writes the stream to a temporary cache file and closes it.
     */
    public File writeTempCacheFile(String url, InputStream stream, CacheKey cacheKey) throws IOException {
        String filename = cacheFileName(url, cacheKey, true);

        File file = new File(getCacheDir(), filename);
        try {
            FileOutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            try {
                while ((read = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                // The output is closed in its own finally and the input stream in the outer one,
                // so both are closed even when a read or a write throws.
                output.close();
            }
        } finally {
            stream.close();
        }
        return file;
    }

    public final File getCacheDir() {
        // The cast requires context to be an AppCacheProvider; any other Context2 throws
        // ClassCastException.
        AppCacheProvider provider = (AppCacheProvider) context;
        File cache = new File(provider.appContext.getCacheDir(), "lottie_network_cache");
        // A plain file holding the folder's name is deleted first, since mkdirs cannot create a
        // directory over it; the results of delete and mkdirs are not checked.
        if (cache.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            cache.delete();
        }
        if (!cache.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cache.mkdirs();
        }
        return cache;
    }
}
