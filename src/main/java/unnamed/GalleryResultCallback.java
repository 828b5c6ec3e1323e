package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.theme.BackgroundManagerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import securitylock.fingerlock.pref.Prefs;

/**
 * The image the gallery handed back becomes a wallpaper: it is copied into the app's wallpaper
 * folder (ImageFirst, or ImageLast while the other slot holds ImageFirst), put into a slot as a
 * downloaded theme is (slot 1 if empty, else slot 2; with both taken slot 2 moves to slot 1) and
 * selected; the manager then closes with RESULT_OK.
 */
public final class GalleryResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BackgroundManagerActivity activity;

    public GalleryResultCallback(BackgroundManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Prefs prefs = Prefs.getInstance(activity);
        int slot = 1;
        if (!TextUtils.isEmpty(prefs.getSelectItemPath(1))) {
            if (!TextUtils.isEmpty(prefs.getSelectItemPath(2))) {
                prefs.setSlotItemPath(1, prefs.getSelectItemPath(2));
                prefs.setSlotTextColor(1, prefs.getSlotTextColor(2));
            }
            slot = 2;
        }
        File first = AppUtils.getVaultFile(activity, "ImageFirst");
        boolean useFirst = !TextUtils.equals(prefs.getSelectItemPath(3 - slot), first.getAbsolutePath());
        File file = useFirst ? first : AppUtils.getVaultFile(activity, "ImageLast");
        if (!copy(data.getData(), file)) {
            return;
        }
        if (useFirst) {
            prefs.setFirstImageFileGallery(file.getAbsolutePath());
        } else {
            prefs.setLastImageFileGallery(file.getAbsolutePath());
        }
        prefs.setSlotItemPath(slot, file.getAbsolutePath());
        prefs.setSlotTextColor(slot, "#ffffff");
        prefs.setWallpaperAtPosition(slot);
        activity.sendBroadcast(new Intent("applock_action_switch_theme"));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    private boolean copy(Uri uri, File file) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
