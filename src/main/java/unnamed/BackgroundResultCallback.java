package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.theme.BackgroundManagerActivity;

/**
 * A downloaded wallpaper applied from its preview: the wallpaper manager closes with RESULT_OK,
 * so the Theme tab shows it in its slot.
 */
public final class BackgroundResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BackgroundManagerActivity activity;

    public BackgroundResultCallback(BackgroundManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
