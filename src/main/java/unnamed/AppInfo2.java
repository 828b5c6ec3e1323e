/*
 * Builds a serializable description of one installed package: its label, a 72x72 icon bitmap, the
 * APK path and the APK file's byte length. Label and icon come from the shared AppCache when it
 * already holds an entry for the package name. Otherwise they are loaded through PackageManager,
 * drawn and scaled, then stored back into the cache so that later instances reuse them. Every read
 * and write of cache.entries happens while holding that map's monitor.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AppInfo2 implements Serializable {
    public long size;
    public String packageName;
    public String appName;
    /**
     * On a cache hit this is the cache entry's Bitmap object. On a miss the new entry is given
     * this same object, so either way it is shared with the cache.
     */
    public Bitmap icon;
    public String sourceDir;

    public AppInfo2(Context context, PackageInfo packageInfo, AppCache cache, boolean z) {
        String name = packageInfo.packageName;
        this.size = 0L;
        new ArrayList<>();
        this.packageName = name;
        this.appName = "";
        this.icon = null;
        this.sourceDir = "";
        String str;
        Drawable drawable;
        PackageManager packageManager = context.getPackageManager();
        str = this.packageName;
        AppCache.Entry cacheEntry;
        synchronized (cache.entries) {
            cacheEntry = cache.entries.get(str);
        }
        if (cacheEntry != null) {
            this.appName = cacheEntry.label;
            this.icon = cacheEntry.bitmap;
        } else {
            this.appName = packageInfo.applicationInfo.loadLabel(packageManager).toString().trim();
            drawable = packageInfo.applicationInfo.loadIcon(packageManager);
            // When loadIcon returns null, the platform default app icon is used, so the drawing
            // below always has a drawable.
            if (drawable == null) {
                Object lock = CompatUtils.LOCK;
                drawable = CompatUtils.Impl.getDrawable(context, android.R.drawable.sym_def_app_icon);
            }
            // Translucent icons keep alpha with ARGB_4444, and opaque ones use RGB_565.
            // A drawable that reports an intrinsic width or height of zero or less is drawn at
            // 72x72.
            int iconWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 72;
            int iconHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 72;
            Bitmap createBitmap = Bitmap.createBitmap(iconWidth, iconHeight, drawable.getOpacity() != android.graphics.PixelFormat.OPAQUE ? android.graphics.Bitmap.Config.ARGB_4444 : android.graphics.Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(createBitmap);
            drawable.setBounds(new Rect(0, 0, iconWidth, iconHeight));
            drawable.draw(canvas);
            // Example: a 48x48 drawable yields a 48x48 bitmap, which is scaled to a new 72x72 one
            // and then recycled. A source that is already 72x72 may come back as the same object,
            // and the identity check stops that bitmap from being recycled while it is still kept
            // as the icon.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(createBitmap, 72, 72, true);
            if (createBitmap != resizedBitmap) {
                createBitmap.recycle();
            }
            this.icon = resizedBitmap;
            str = this.packageName;
            String str2 = this.appName;
            Bitmap bitmap = resizedBitmap;
            Drawable drawable2 = drawable;
            // Get-or-create, then overwrite the label, bitmap and drawable, so an entry added by
            // another thread since the lookup above is updated rather than replaced by a second
            // one.
            synchronized (cache.entries) {
            AppCache.Entry cacheEntry2 = cache.entries.get(str);
            if (cacheEntry2 == null) {
                cacheEntry2 = cache.new Entry();
            }
            cache.entries.put(str, cacheEntry2);
            cacheEntry2.label = str2;
            cacheEntry2.bitmap = bitmap;
            cacheEntry2.drawable = drawable2;
            }
        }
        this.sourceDir = packageInfo.applicationInfo.sourceDir;
        File szie = new File(this.sourceDir);
        long zie = szie.length();
        this.size = zie;
        String zieStr = String.valueOf(zie);
        if (zieStr != null) {
            try {
                // Picks the formatter by whether the last two digits are both 0: 1200 goes to
                // formatFileSize, 1234 to formatSize and then normalizeSize. A one-digit length
                // such as 7 makes charAt(-1) throw, and the catch falls back to formatFileSize.
                char lastChar = zieStr.charAt(zieStr.length() - 1);
                if (lastChar != zieStr.charAt(zieStr.length() - 2) || lastChar != '0') {
                    Assertions.normalizeSize(Assertions.formatSize(zie));
                } else {
                    Assertions.formatFileSize(context, zie);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Assertions.formatFileSize(context, zie);
            }
        } else {
            Assertions.formatFileSize(context, zie);
        }
        long lastModifiedTime = szie.lastModified();
        new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(lastModifiedTime));
    }
}
