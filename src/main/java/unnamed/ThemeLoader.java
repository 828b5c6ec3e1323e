package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads the resources of an installed theme package (a plugin theme, resType 2000). load picks the
 * package; the getters look resources up in it by name.
 */
public class ThemeLoader {

    private static final ThemeLoader instance = new ThemeLoader();

    public Context context;
    public String packageName;
    /**
     * Video descriptor of the loaded package, opened once by Theme.getVideFileDesc.
     */
    public AssetFileDescriptor videoFileDesc;

    private ThemeLoader() {
    }

    public static ThemeLoader getInstance() {
        return instance;
    }

    /**
     * Switches to another theme package and drops the cached video of the previous one.
     */
    public void load(Context context, String packageName) {
        this.context = context.getApplicationContext();
        this.packageName = packageName;
        this.videoFileDesc = null;
    }

    public boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Dimension in pixels; 0 when no package is loaded or it has no dimen of that name.
     */
    public float getFloat(String name) {
        try {
            Resources resources = getResources();
            int id = resources.getIdentifier(name, "dimen", packageName);
            if (id != 0) return resources.getDimension(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Decoded drawable of the loaded package, or null when it is missing.
     */
    public Bitmap loadBitmap(String name) {
        try {
            Resources resources = getResources();
            int id = resources.getIdentifier(name, "drawable", packageName);
            if (id != 0) return BitmapFactory.decodeResource(resources, id);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return null;
    }

    private Resources getResources() throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getResourcesForApplication(packageName);
    }
}
