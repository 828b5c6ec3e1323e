package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static securitylock.fingerlock.LockInput.enterPin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import app.activityimpl.IFkLockScreenManagerActivity;
import app.main.AppHost;
import app.main.MainActivity;
import securitylock.fingerlock.features.fklockscreen.FkLockScreenManagerActivity;
import securitylock.fingerlock.features.fklockscreen.crackscreen.CrackScreenActivity;
import securitylock.fingerlock.features.fklockscreen.forcestop.ForceStopActivity;
import securitylock.fingerlock.features.fklockscreen.forcestop.ForceStopView;
import securitylock.fingerlock.features.fklockscreen.picturecover.PictureCoverActivity;
import securitylock.fingerlock.features.fklockscreen.picturecover.PictureCoverView;
import securitylock.fingerlock.features.mediapicker.MediaFolderActivity;
import securitylock.fingerlock.features.mediapicker.SelectMediaActivity;
import securitylock.fingerlock.pref.Prefs;

/** Fake lock screens: a cover chosen from Home shows over a locked app before its lock view. */
@RunWith(RobolectricTestRunner.class)
public class FakeCoverTest extends LockedPhone {

    /** Opens the app, unlocks it and taps Home's fake lock tile, then the cover at index. */
    private Activity openCover(int index, Class<? extends Activity> screen) throws Exception {
        Activity covers = openFrom(openMain(), R.id.view_fake_lock, IFkLockScreenManagerActivity.class);
        RecyclerView grid = covers.findViewById(R.id.rv_list_fk_screen);
        grid.scrollToPosition(index);
        pause(50);
        grid.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.iv_background).performClick();
        return host.start(nextStarted(screen));
    }

    /** The cover container of the lock overlay. */
    private ViewGroup cover() {
        return service.lockWindow.binding.fkScreenLayout;
    }

    /** A touch at the view's centre, in the coordinates of its window (and of the screen). */
    private static MotionEvent touch(View view, int action, float dx) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f + dx, at[1] + view.getHeight() / 2f, 0);
    }

    private static void tap(View view) {
        view.dispatchTouchEvent(touch(view, MotionEvent.ACTION_DOWN, 0));
        view.dispatchTouchEvent(touch(view, MotionEvent.ACTION_UP, 0));
    }

    // "Force stop" applied: a locked app shows the "has stopped" cover first; swiping its button
    // away takes the cover off and leaves the PIN view, which unlocks. Switched off, no cover.
    @Test
    public void forceStopCoverComesFirst() throws Exception {
        Activity forceStop = openCover(1, ForceStopActivity.class);
        forceStop.findViewById(R.id.tv_apply_fk).performClick();
        assertEquals("Force_Stop_Fk", Prefs.getInstance(app).getFkScreenActive());
        Activity applied = host.start(nextStarted(FkLockScreenManagerActivity.class));

        foreground(MAPS);
        overlay();
        pause(50);
        assertEquals(View.VISIBLE, cover().getVisibility());
        ForceStopView stopped = (ForceStopView) cover().getChildAt(0);
        View close = stopped.findViewById(R.id.tv_close);
        close.dispatchTouchEvent(touch(close, MotionEvent.ACTION_DOWN, -close.getWidth() / 2f));
        close.dispatchTouchEvent(touch(close, MotionEvent.ACTION_UP, close.getWidth() / 2f));
        pause(200);
        assertEquals(View.GONE, cover().getVisibility());
        enterPin(overlay(), "1357");
        pause(200);
        assertFalse(overlayShown());

        applied.findViewById(R.id.sc_on_off).performClick();
        foreground(CHAT);
        foreground(MAPS);
        overlay();
        assertEquals(View.GONE, cover().getVisibility());
    }

    /** A photo of the camera folder chosen for the cover at index: the intent of its preview. */
    private Intent choosePhoto(int index, Class<? extends Activity> preview) throws Exception {
        PhoneMediaStore media = PhoneMediaStore.install();
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        File photo = new File(camera, "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        media.add(photo, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "image/jpeg");
        MediaFolderActivity albums = (MediaFolderActivity) openCover(index, MediaFolderActivity.class);
        AppHost.await(() -> !albums.mediaList.isEmpty());
        pause(50);
        albums.recyclerView.getChildAt(0).findViewById(R.id.view_item_container).performClick();
        SelectMediaActivity select = (SelectMediaActivity) host.start(nextStarted(SelectMediaActivity.class));
        AppHost.await(() -> select.mediaList.size() == 1);
        RecyclerView grid = select.findViewById(R.id.rv_data_media);
        pause(50);
        grid.getChildAt(0).findViewById(R.id.iv_avatar_thumb).performClick();
        return nextStarted(preview);
    }

    // The crack screen listens for a shake while it is shown, and no longer once it is left.
    @Test
    public void crackScreenStopsListeningWhenLeft() throws Exception {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<CrackScreenActivity> crack =
                Robolectric.buildActivity(CrackScreenActivity.class, choosePhoto(2, CrackScreenActivity.class)).setup();
        assertTrue(shadowOf(sensors).hasListener(crack.get().shakeDetector));
        crack.get().findViewById(R.id.tv_cancel_fk).performClick();
        crack.pause().stop().destroy();
        assertFalse(shadowOf(sensors).hasListener(crack.get().shakeDetector));
    }

    // The picture cover with cell 5 chosen: three taps on cell 5 take the cover off; taps on
    // cell 4 do nothing.
    @Test
    public void pictureCoverOpensOnItsCell() throws Exception {
        PictureCoverActivity picture = (PictureCoverActivity) host.start(choosePhoto(4, PictureCoverActivity.class));

        // Choose cell 5, go on, then tap it three times to confirm, and apply.
        View cell5 = picture.unlockCells[4];
        picture.dispatchTouchEvent(touch(cell5, MotionEvent.ACTION_DOWN, 0));
        picture.dispatchTouchEvent(touch(cell5, MotionEvent.ACTION_UP, 0));
        picture.nextButtonLayout.performClick();
        for (int i = 0; i < 3; i++) {
            picture.dispatchTouchEvent(touch(cell5, MotionEvent.ACTION_DOWN, 0));
            picture.dispatchTouchEvent(touch(cell5, MotionEvent.ACTION_UP, 0));
        }
        picture.findViewById(R.id.tv_apply_fk).performClick();
        assertEquals(5, Prefs.getInstance(app).getPositionPictureFk());

        foreground(MAPS);
        overlay();
        pause(50);
        PictureCoverView cover = (PictureCoverView) cover().getChildAt(0);
        for (int i = 0; i < 3; i++) {
            tap(cover.unlockCells[3]);
        }
        assertEquals(View.VISIBLE, cover().getVisibility());
        for (int i = 0; i < 3; i++) {
            tap(cover.unlockCells[4]);
        }
        assertEquals(View.GONE, cover().getVisibility());
        assertTrue(overlayShown());
    }
}
