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
            ArrayList<MediaVaultModel> mediaList = activity.mediaList;
            if (mediaList != null && activity.fileAdapter != null && fileData != null) {
                mediaList.clear();
                activity.mediaList.addAll(fileData);
                activity.fileAdapter.setData(activity.mediaList);
                activity.updateViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
