/*
 * Computes once, at class load, a bitmap cache budget of one eighth of the VM heap limit in
 * kilobytes.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class BitmapCache {
    public static BitmapCache instance;

    public interface Callback {
    }

    public static final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024L);
    /**
     * Example: a 256 MB heap limit gives 262144 KB, so cacheSize is 32768 KB.
     */
    public static final int cacheSize = maxMemoryKb / 8;

    public BitmapCache(Callback callback) {
        new HashMap<>();
        new HashMap<>();
        new Handler(Looper.getMainLooper());
        new BitmapFactory.Options();
    }
}
