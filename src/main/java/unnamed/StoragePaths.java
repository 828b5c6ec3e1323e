/*
 * Builds three absolute path strings once, when the class initializes: the public DCIM directory,
 * a SecurityApplock folder inside it, and applockcore.db under a hidden .db subfolder of that
 * folder.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

    /**
     * Environment is queried at class-initialization time, so all three paths reflect the storage
     * location as it was then.
     */
    public static final String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    public static final String appFolderPath = dcimPath + File.separator + "SecurityApplock";
    public static final String databasePath = appFolderPath + File.separator + ".db" + File.separator + "applockcore.db";

    public StoragePaths() {
    }
}
