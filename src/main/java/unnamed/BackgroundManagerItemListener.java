package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

import app.theme.BackgroundManagerActivity;
import app.theme.PreviewThemeActivity;

/**
 * A tile of the wallpaper manager tapped. The first one picks an image from the gallery, once
 * storage access is granted; the others preview a downloaded wallpaper (extra_downloaded_pos
 * counts the downloaded ones only).
 */
public final class BackgroundManagerItemListener implements ThemeBackgroundAdapter.OnSelectionListener {
    public final BackgroundManagerActivity activity;

    public BackgroundManagerItemListener(BackgroundManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int position, boolean selected) {
        if (position > 0) {
            Intent intent = new Intent(activity, PreviewThemeActivity.class);
            intent.putExtra("extra_downloaded_pos", position - 1);
            activity.resultLauncher.launch(intent);
        } else if (StoragePermissions.hasStoragePermission(activity)) {
            pickFromGallery(activity);
        } else {
            StoragePermissions.permanentlyDenied = StoragePermissions.isPermanentlyDenied(activity);
            StoragePermissions.showPermissionDialog(activity, 2, StoragePermissions.permanentlyDenied);
        }
    }

    /** Asks the phone's gallery for an image; GalleryResultCallback takes the answer. */
    public static void pickFromGallery(BackgroundManagerActivity activity) {
        activity.galleryLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
    }
}
