package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.TextView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.main.AppHost;
import securitylock.fingerlock.features.lockscreen.fingerprint.CustomWallpaperActivity;

/**
 * The custom wallpaper screen, which nothing in the app opens: started by its own intent, it asks
 * the phone's picker for an image, previews it behind the lock screen clock and saves it.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWallpaperTest extends LockedPhone {

    @Test
    public void pickedImageIsPreviewedAndSaved() throws Exception {
        PhoneMediaStore media = PhoneMediaStore.install();
        File picture = new File(app.getCacheDir(), "beach.png");
        Bitmap beach = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        beach.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            beach.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        long id = media.add(picture, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "image/png");

        CustomWallpaperActivity wallpaper = (CustomWallpaperActivity) host.start(new Intent(app, CustomWallpaperActivity.class));
        ShadowActivity.IntentForResult pick = shadowOf(wallpaper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(wallpaper).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)));
        AppHost.await(() -> wallpaper.imageView.getDrawable() != null);
        assertNotNull(wallpaper.imageView.getDrawable());
        String time = ((TextView) wallpaper.clockView.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, time.matches("\\d{1,2}:\\d{2}.*"));

        wallpaper.findViewById(R.id.tv_apply).performClick();
        AppHost.await(wallpaper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(wallpaper).getResultCode());
        File saved = new File(shadowOf(wallpaper).getResultIntent().getStringExtra("extra_path_item_gallery"));
        assertTrue(saved.length() > 0);
    }
}
