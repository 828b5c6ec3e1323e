package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CacheCleanupCallback implements SuccessCallback {
    public final FileStorage storage;

    public CacheCleanupCallback(FileStorage fileStorage) {
        this.storage = fileStorage;
    }

    // Deletes files that are not in the given name list and whose version differs from the current one.
    @Override
    public final void onSuccess(Object obj) {
        FileStorage fileStorage = this.storage;
        // obj must be a List of bare file names, since entries are compared against File.getName,
        // not paths.
        List<String> list = (List) obj;
        int versionCode = fileStorage.versionProvider.getVersionCode();
        for (File file : (ArrayList<File>) fileStorage.listPackFiles()) {
            if (!list.contains(file.getName())) {
                if (FileStorage.getVersion(file, true) != versionCode) {
                    FileStorage.deleteFile(file);
                }
            }
        }
    }
}
