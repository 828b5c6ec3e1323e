package unnamed;

import java.io.File;

/**
 * The folder where the cross-promotion keeps its downloaded banners. AppGrowthActivity looks it up
 * once per process: the external cache's folder of this name if usable, else the internal files.
 */
public class DiskCache {
    public final String name;
    public boolean initialized;
    public File directory;

    public DiskCache(String name) {
        this.name = name;
    }

    public boolean isUsableDirectory(File dir) {
        return dir != null && dir.isDirectory() && dir.canWrite();
    }
}
