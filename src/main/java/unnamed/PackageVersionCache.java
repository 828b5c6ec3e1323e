package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Retrieves the version code of this app once and caches it. */
public final class PackageVersionCache {
  public static final TagLogger LOGGER = new TagLogger("PackageStateCache");
  public final Context context;
  /**
   * -1 means not fetched yet; a failed lookup leaves it at -1, so the next call retries.
   */
  public int cachedVersionCode = -1;

  public PackageVersionCache(Context context) {
    this.context = context;
  }

  /** Returns the current version of this app. */
  public final synchronized int getVersionCode() {
    // The method is synchronized, so concurrent first calls perform the lookup only once.
    if (cachedVersionCode == -1) {
      try {
        String packageName = context.getPackageName();
        cachedVersionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
      } catch (PackageManager.NameNotFoundException e) {
        LOGGER.log("The current version of the app could not be retrieved");
      }
    }
    return cachedVersionCode;
  }
}
