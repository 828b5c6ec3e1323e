package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static securitylock.fingerlock.LockInput.enterPin;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import app.activityimpl.MediaVaultActivity;
import app.main.AppHost;
import app.main.MainActivity;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultDAO;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultDatabase;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.features.mediapicker.MediaFolderActivity;
import securitylock.fingerlock.features.mediapicker.SelectMediaActivity;
import securitylock.fingerlock.features.mediavault.ActivityViewMedia;
import securitylock.fingerlock.features.mediavault.VaultMediasActivity;
import securitylock.fingerlock.features.mediavault.filevault.FileHideActivity;
import securitylock.fingerlock.features.mediavault.filevault.FileVaultActivity;
import unnamed.AppUtils;
import unnamed.StoragePaths;

/**
 * The media vault from Home: photos are moved into the hidden vault folder and back, or deleted;
 * documents go through the file vault. The phone's files are the test's own, on shadow storage,
 * and PhoneMediaStore plays the phone's media store.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaVaultTest extends LockedPhone {

    private PhoneMediaStore mediaStore;
    private File storage;
    private File camera;

    @Before
    public void setUpStorage() {
        // The app fixes its storage paths (StoragePaths) the first time it runs in this JVM: the
        // phone keeps that shared storage, emptied of the vault and the user's files of earlier
        // tests, and the vault's database is opened anew.
        storage = new File(StoragePaths.dcimPath).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        delete(new File(StoragePaths.appFolderPath));
        camera = new File(StoragePaths.dcimPath, "Camera");
        delete(camera);
        MediaVaultDatabase.mediaVaultInstance = null;
        mediaStore = PhoneMediaStore.install();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** A file of the user's on the phone, known to its media store. */
    private File file(File dir, String name, int mediaType, String mimeType) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("contents of " + name).getBytes(StandardCharsets.UTF_8));
        }
        mediaStore.add(file, mediaType, mimeType);
        return file;
    }

    private MediaVaultDAO vault() {
        return MediaVaultDatabase.getInstance(app).getMediaVaultDao();
    }

    /** Opens the app, unlocks it and taps Home's media vault tile. */
    private MediaVaultActivity openVault() throws Exception {
        return openFrom(openMain(), R.id.view_media_vault, MediaVaultActivity.class);
    }

    /** The row at index of a list, once a frame has laid it out. */
    private static View row(RecyclerView list, int index) {
        pause(50);
        return list.getChildAt(index);
    }

    /** A vault's add: the album of the camera folder, with every photo or video of it loaded. */
    private SelectMediaActivity pickFromCamera(VaultMediasActivity photos, int count) throws Exception {
        photos.findViewById(R.id.fab_add).performClick();
        MediaFolderActivity albums = (MediaFolderActivity) host.start(nextStarted(MediaFolderActivity.class));
        AppHost.await(() -> !albums.mediaList.isEmpty());
        row(albums.recyclerView, 0).findViewById(R.id.view_item_container).performClick();
        SelectMediaActivity select = (SelectMediaActivity) host.start(nextStarted(SelectMediaActivity.class));
        AppHost.await(() -> select.mediaList.size() == count);
        RecyclerView grid = select.findViewById(R.id.rv_data_media);
        for (int i = 0; i < count; i++) {
            row(grid, i).findViewById(R.id.cb_choose_files).performClick();
        }
        return select;
    }

    /** Picks every photo or video of the camera folder and hides it: the vault screen then opened. */
    private VaultMediasActivity hideFromCamera(VaultMediasActivity vault, int count) throws Exception {
        SelectMediaActivity select = pickFromCamera(vault, count);
        select.findViewById(R.id.fab_add).performClick();
        AppHost.await(select::isFinishing);
        return (VaultMediasActivity) host.start(nextStarted(VaultMediasActivity.class));
    }

    /** Confirms the dialog that the last tap opened. */
    private static void confirm() {
        pause(20);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
    }

    // Two photos hidden from the camera folder leave it for the vault; one moved out comes back
    // to shared storage, the other deleted is gone with its record.
    @Test
    public void photosAreHiddenMovedOutAndDeleted() throws Exception {
        file(camera, "one.jpg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "image/jpeg");
        file(camera, "two.jpg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "image/jpeg");
        MediaVaultActivity home = openVault();
        home.findViewById(R.id.cl_group_photos).performClick();
        VaultMediasActivity photos = (VaultMediasActivity) host.start(nextStarted(VaultMediasActivity.class));

        VaultMediasActivity hidden = hideFromCamera(photos, 2);
        assertEquals(0, camera.list().length);
        assertEquals(2, new File(AppUtils.getDefaultVaultDir(), ".applockerpics").listFiles(f -> f.getName().endsWith(".IAL")).length);
        assertEquals(2, hidden.mListData.size());
        host.resume(home);
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_photos_number)).getText().toString());

        // Move out: from Android 10 on, the photo goes back to shared storage in the vault's Media
        // folder, where the gallery finds it.
        RecyclerView list = hidden.findViewById(R.id.view_data_vault);
        row(list, 0).findViewById(R.id.iv_avatar_thumb).performClick();
        Activity viewer = host.start(nextStarted(ActivityViewMedia.class));
        String movedOut = ((ActivityViewMedia) viewer).mediaList.get(0).name;
        viewer.findViewById(R.id.fl_unlock).performClick();
        confirm();
        AppHost.await(viewer::isFinishing);
        File restored = new File(new File(AppUtils.getDefaultVaultDir(), "Media"), movedOut);
        assertEquals("contents of " + movedOut, new String(Files.readAllBytes(restored.toPath()), StandardCharsets.UTF_8));
        assertEquals(1, vault().countItems(0));

        host.resume(hidden);
        row(list, 0).findViewById(R.id.iv_avatar_thumb).performClick();
        viewer = host.start(nextStarted(ActivityViewMedia.class));
        viewer.findViewById(R.id.fl_delete).performClick();
        confirm();
        AppHost.await(() -> vault().countItems(0) == 0);
        assertEquals(0, new File(AppUtils.getDefaultVaultDir(), ".applockerpics").listFiles(f -> f.getName().endsWith(".IAL")).length);
    }

    // Videos hidden from the videos vault land on the videos vault, and adding more there picks
    // from the video albums again.
    @Test
    public void afterHidingVideosAddingMoreStaysInTheVideosVault() throws Exception {
        file(camera, "one.mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, "video/mp4");
        MediaVaultActivity home = openVault();
        home.findViewById(R.id.cl_group_videos).performClick();
        VaultMediasActivity videos = (VaultMediasActivity) host.start(nextStarted(VaultMediasActivity.class));

        VaultMediasActivity hidden = hideFromCamera(videos, 1);
        assertEquals(1, hidden.mListData.size());
        file(camera, "two.mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, "video/mp4");
        pickFromCamera(hidden, 1);
    }

    // A document hidden through the file vault leaves its folder; the vault opens it through the
    // app's file provider, and moving it out brings it back.
    @Test
    public void documentIsHiddenOpenedAndMovedOut() throws Exception {
        File documents = new File(storage, Environment.DIRECTORY_DOCUMENTS);
        delete(documents);
        File notes = file(documents, "notes.txt", MediaStore.Files.FileColumns.MEDIA_TYPE_NONE, "text/plain");
        MediaVaultActivity home = openVault();
        home.findViewById(R.id.cl_group_files).performClick();
        FileVaultActivity files = (FileVaultActivity) host.start(nextStarted(FileVaultActivity.class));

        files.findViewById(R.id.fab_add).performClick();
        FileHideActivity picker = (FileHideActivity) host.start(nextStarted(FileHideActivity.class));
        AppHost.await(() -> picker.allFiles.size() == 1);
        row(picker.findViewById(R.id.rv_data), 0).findViewById(R.id.cb_check_file).performClick();
        picker.findViewById(R.id.fab_add).performClick();
        AppHost.await(picker::isFinishing);
        assertFalse(notes.exists());
        host.returnResult(files);
        host.resume(files);
        assertEquals(1, files.vaultItems.size());

        RecyclerView list = files.findViewById(R.id.rv_data);
        row(list, 0).findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_open));
        Intent viewer = shadowOf(files).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", viewer.getData().getScheme());
        assertEquals("text/plain", viewer.getType());

        row(list, 0).findViewById(R.id.iv_more).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_move_out));
        confirm();
        AppHost.await(() -> vault().countItems(3) == 0);
        File restored = new File(new File(AppUtils.getDefaultVaultDir(), "Media"), "notes.txt");
        assertTrue(restored.exists());
    }

    // An unpaid user's vault holds at most 10 files: with 10 hidden, picking one more takes the
    // add button away and shows the upgrade bar instead.
    @Test
    public void unpaidUserCannotHideBeyondTenFiles() throws Exception {
        for (int i = 0; i < 10; i++) {
            MediaVaultModel hidden = new MediaVaultModel();
            hidden.name = "old" + i + ".jpg";
            hidden.vaultName = "old" + i;
            hidden.mediaType = 0;
            vault().insertItem(hidden);
        }
        file(camera, "new.jpg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "image/jpeg");
        MediaVaultActivity home = openVault();
        home.findViewById(R.id.cl_group_photos).performClick();
        VaultMediasActivity photos = (VaultMediasActivity) host.start(nextStarted(VaultMediasActivity.class));

        SelectMediaActivity select = pickFromCamera(photos, 1);
        assertEquals(View.GONE, select.findViewById(R.id.fab_add).getVisibility());
        assertEquals(View.VISIBLE, select.findViewById(R.id.view_bottom).getVisibility());
        assertTrue(new File(camera, "new.jpg").exists());
    }
}
