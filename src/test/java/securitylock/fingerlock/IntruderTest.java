package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static securitylock.fingerlock.LockInput.enterPin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import com.pinpatternlock.applock.fingerprintunlock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import applock.server.LocalApiServer;

import app.main.AppHost;
import app.main.MainActivity;
import securitylock.fingerlock.features.intruder.IntruderAlertActivity;
import securitylock.fingerlock.features.intruder.IntruderListActivity;
import securitylock.fingerlock.features.intruder.IntruderSetupActivity;
import securitylock.fingerlock.features.intruder.data.IntruderProvider;
import securitylock.fingerlock.pref.Prefs;
import unnamed.AppUtils;
import unnamed.CameraPreview;

/** The intruder selfie: set up from Home, taken at the lock overlay, shown after the next unlock. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneCamera.class)
public class IntruderTest extends LockedPhone {

    private int captures() {
        try (Cursor cursor = app.getContentResolver().query(AppUtils.getIntruderPhotoUri(app), null, null, null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    /** The camera preview the overlay added, once the phone has made its surface. */
    private static void surfaceReady(ViewGroup overlay) {
        for (int i = 0; i < overlay.getChildCount(); i++) {
            if (overlay.getChildAt(i) instanceof CameraPreview) {
                CameraPreview preview = (CameraPreview) overlay.getChildAt(i);
                ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                    callback.surfaceCreated(holder);
                }
                return;
            }
        }
        throw new AssertionError("no camera preview");
    }

    /** Two wrong PINs at the lock overlay over MAPS; the photo is stored once the camera answers. */
    private void twoWrongPinsAtOverlay() {
        foreground(MAPS);
        enterPin(overlay(), "0000");
        pause(200);
        enterPin(overlay(), "1111");
        pause(200);
        surfaceReady((ViewGroup) overlay());
        AppHost.await(() -> IntruderProvider.providerFlag > 0);
    }

    // Detection turned on from Home asks for the camera; once it is allowed the setting is stored
    // and, at 2 attempts, two wrong PINs at the lock overlay take a photo; the next unlock shows
    // it, and the list has it.
    @Test
    public void wrongPinsAtOverlayTakeSelfieShownAfterUnlock() throws Exception {
        PhoneCamera.install();
        MainActivity main = openMain();
        IntruderSetupActivity setup = openFrom(main, R.id.view_intruder_selfie, IntruderSetupActivity.class);
        setup.enableSwitch.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(setup).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        setup.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(Prefs.getInstance(app).isEnabledDetectingIntruder());
        assertEquals(View.VISIBLE, setup.findViewById(R.id.ll_select_count).getVisibility());
        setup.findViewById(R.id.textView2).performClick();
        assertEquals(2, Prefs.getInstance(app).getPreIntruderCount());

        twoWrongPinsAtOverlay();
        assertEquals(1, captures());
        try (Cursor photo = app.getContentResolver().query(AppUtils.getIntruderPhotoUri(app), null, null, null, null)) {
            photo.moveToFirst();
            assertEquals(MAPS, photo.getString(photo.getColumnIndex("package_name")));
            assertTrue(new File(photo.getString(photo.getColumnIndex("path"))).length() > 0);
        }

        enterPin(overlay(), "1357");
        pause(200);
        Activity alert = host.start(nextStarted(IntruderAlertActivity.class));
        assertFalse(alert.isFinishing());
        assertSame(mapsIcon, ((ImageView) alert.findViewById(R.id.iv_app_icon)).getDrawable());

        IntruderListActivity list = openFrom(main, R.id.view_intruder_selfie, IntruderListActivity.class);
        AppHost.await(() -> list.adapter != null && list.adapter.allIds.size() == 1);
        assertEquals(1, list.adapter.allIds.size());

        // Edit, select all, delete: the capture is gone.
        shadowOf(list).clickMenuItem(R.id.action_edit);
        ViewGroup actions = list.findViewById(R.id.ll_edit_actions);
        actions.getChildAt(0).performClick();
        list.findViewById(R.id.tv_count).performClick();
        AppHost.await(() -> captures() == 0);
        assertEquals(0, captures());
    }

    // A paid user with a confirmed email gets the photo by mail; while the phone is offline it
    // waits in the queue, and goes out when the phone is back online.
    @Test
    public void intruderMailWaitsForConnection() throws Exception {
        LocalApiServer server = LocalApiServer.start(0);
        System.setProperty("applock.server", server.baseUrl());
        try {
            PhoneCamera.install();
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
            buyPremium();
            Prefs prefs = Prefs.getInstance(app);
            prefs.setUserMailConfirmation("owner@example.com");
            prefs.enabledDetectingIntruder(true);
            prefs.setPreIntruderCount(2);
            prefs.setActiveSendIntrusderByMail(true);
            openApp(0, "1357", MAPS);
            ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
            NetworkInfo online = network.getActiveNetworkInfo();
            shadowOf(network).setActiveNetworkInfo(null);

            twoWrongPinsAtOverlay();
            AppHost.await(() -> prefs.getListIntrusderUnsent().size() == 1);
            assertEquals(1, prefs.getListIntrusderUnsent().size());
            assertTrue(server.outbox().isEmpty());

            shadowOf(network).setActiveNetworkInfo(online);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            AppHost.await(() -> !server.outbox().isEmpty());
            LocalApiServer.Mail mail = server.outbox().get(0);
            assertEquals("intruder", mail.kind);
            assertEquals("owner@example.com", mail.to);
            assertTrue(mail.attachment.length > 0);
            assertTrue(prefs.getListIntrusderUnsent().isEmpty());
        } finally {
            System.clearProperty("applock.server");
            server.stop();
        }
    }
}
