/*
 * Puts loaded vault items into the activity's file list, then refreshes the adapter and the
 * empty-state view. Any exception is printed rather than thrown.
 */
package unnamed;

import java.util.ArrayList;

import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediavault.callback.OnLoadFileDataListener;
import securitylock.fingerlock.features.mediavault.filevault.FileHideActivity;

public final class FileLoadListener implements OnLoadFileDataListener {
    public final FileHideActivity activity;

    public FileLoadListener(FileHideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList fileData) {
        try {
            ArrayList<MediaVaultModel> mediaList = activity.allFiles;
            // Nothing changes unless the list, the adapter and the loaded data all exist, so a
            // null result leaves the previous items shown.
            if (mediaList != null && activity.adapter != null && fileData != null) {
                // mediaList is the same object as activity.allFiles, so clearing it and adding the
                // new data replaces the contents in place before the adapter receives that list.
                mediaList.clear();
                activity.allFiles.addAll(fileData);
                activity.adapter.setItems(activity.allFiles);
                activity.updateEmptyState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
