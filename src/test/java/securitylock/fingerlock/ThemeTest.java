package securitylock.fingerlock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static securitylock.fingerlock.LockInput.enterPin;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.AppHost;
import app.main.MainActivity;
import app.theme.BackgroundManagerActivity;
import app.theme.PreviewThemeActivity;
import app.theme.StoreThemeActivity;
import app.theme.ThemeActivity;
import app.theme.download.DownloadService;

import applock.server.LocalApiServer;

import com.bumptech.glide.Glide;
import com.pinpatternlock.applock.fingerprintunlock.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import securitylock.fingerlock.features.theme.PinTheme;
import securitylock.fingerlock.features.theme.ThemeManager;
import securitylock.fingerlock.features.theme.model.background.BackgroundItemModel;
import securitylock.fingerlock.pref.Prefs;
import unnamed.AppUtils;
import unnamed.LockerPrefs;
import unnamed.PremiumManager;

/**
 * Themes: the Theme tab with the theme store of the server stand-in (its folder holds the test's
 * own images), a wallpaper downloaded and applied to the lock view, a gallery image of the user's
 * in a slot, and a PIN theme from a theme plugin.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest extends LockedPhone {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalApiServer server;

    /** The server's theme images: three plain PNGs. */
    private final List<File> images = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // A new process: the theme screens' prefs and the image loader start anew with this app.
        LockerPrefs.sInstance = new LockerPrefs(app);
        Glide.tearDown();
        File themes = folder.newFolder("themes");
        images.add(png(themes, "Forest.png", 0x2E7D32));
        images.add(png(themes, "Ocean.png", 0x1565C0));
        images.add(png(themes, "Sunset.png", 0xEF6C00));
        server = LocalApiServer.start(0);
        System.setProperty("applock.server", server.baseUrl());
        System.setProperty("applock.server.themes", themes.getAbsolutePath());
    }

    @After
    public void stopServer() {
        System.clearProperty("applock.server");
        System.clearProperty("applock.server.themes");
        server.stop();
    }

    private static File png(File dir, String name, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Opens the app with its PIN, unlocks it and taps the Theme tab. */
    private ThemeActivity openThemeTab() throws Exception {
        openApp(0, "1357", MAPS);
        enterPin(host.current.findViewById(R.id.pinView), "1357");
        MainActivity main = (MainActivity) host.idle(100);
        main.bottomNavigationView.findViewById(R.id.tab_theme).performClick();
        return (ThemeActivity) host.start(nextStarted(ThemeActivity.class));
    }

    /** An image loaded into the view from a file, rather than a placeholder of the app's. */
    private static boolean showsLoadedImage(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable && shadowOf(drawable).getCreatedFromResId() <= 0;
    }

    // The Theme tab lists the server's themes; the store shows them all, the preview downloads one
    // through the download service (its notification up), and applying it makes it the wallpaper
    // of the lock view.
    /**
     * From the Theme tab, once it lists the server's themes, through the store (it lists them all)
     * to the preview of the second one.
     */
    private PreviewThemeActivity previewSecondStoreTheme() throws Exception {
        ThemeActivity theme = openThemeTab();
        AppHost.await(() -> theme.adapter.getItemCount() == 3);
        assertEquals(View.VISIBLE, theme.rvStoreTheme.getVisibility());

        theme.tvViewAllStoreTheme.performClick();
        StoreThemeActivity store = (StoreThemeActivity) host.start(nextStarted(StoreThemeActivity.class));
        List<String> names = new ArrayList<>();
        for (BackgroundItemModel item : store.themes.subList(0, 3)) {
            names.add(item.name);
        }
        assertEquals(Arrays.asList("Forest", "Ocean", "Sunset"), names);
        RecyclerView grid = store.findViewById(R.id.rv_all_store_theme);
        pause(50);
        grid.getChildAt(1).performClick();

        PreviewThemeActivity preview = (PreviewThemeActivity) host.start(nextStarted(PreviewThemeActivity.class));
        pause(50);
        assertEquals(1, preview.position);
        assertEquals(preview.getString(R.string.download_theme), stage(preview));
        return preview;
    }

    private static String stage(PreviewThemeActivity preview) {
        return ((TextView) preview.findViewById(R.id.tv_download_stage)).getText().toString();
    }

    private Notification downloadNotification() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(8132);
    }

    @Test
    public void storeThemeIsDownloadedAndAppliedToTheLockView() throws Exception {
        PreviewThemeActivity preview = previewSecondStoreTheme();
        preview.findViewById(R.id.pb_download).performClick();

        // The service runs in the foreground under its notification, which ends saying so.
        DownloadService download = host.startService(DownloadService.class);
        assertEquals(8132, shadowOf(download).getLastForegroundNotificationId());
        AppHost.await(() -> stage(preview).equals(preview.getString(R.string.apply)));
        Notification notification = downloadNotification();
        assertEquals(preview.getString(R.string.notifi_download_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(preview.getString(R.string.notifi_content_download_success),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        File wallpaper = new File(AppUtils.getVaultFolderPath(app, preview.items.get(1).rowId));
        assertArrayEquals(Files.readAllBytes(images.get(1).toPath()), Files.readAllBytes(wallpaper.toPath()));

        preview.findViewById(R.id.pb_download).performClick();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        pause(20);
        Prefs prefs = Prefs.getInstance(app);
        assertEquals(1, prefs.getWallpaperAtPosition());
        assertEquals(wallpaper.getAbsolutePath(), prefs.getSelectItemPath(1));

        foreground(MAPS);
        ImageView lockWallpaper = service.lockWindow.binding.wallpaperView;
        AppHost.await(() -> showsLoadedImage(lockWallpaper));
        assertTrue(showsLoadedImage(lockWallpaper));
    }

    // A theme whose image the server no longer has: the download fails, the notification says so,
    // no file is kept, and the preview offers the download again.
    @Test
    public void failedDownloadLeavesNoWallpaper() throws Exception {
        PreviewThemeActivity preview = previewSecondStoreTheme();
        assertTrue(images.get(1).delete());
        preview.findViewById(R.id.pb_download).performClick();
        host.startService(DownloadService.class);
        AppHost.await(() -> preview.pendingPosition == -1);
        assertEquals(preview.getString(R.string.download_theme), stage(preview));
        assertEquals(preview.getString(R.string.notifi_content_donwload_error),
                downloadNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertFalse(new File(AppUtils.getVaultFolderPath(app, preview.items.get(1).rowId)).exists());
        assertEquals(-1, LockerPrefs.sInstance.getDownloadStagePosition());
    }

    // Opening the Theme tab gives an unpaid user the default wallpaper back; a paid user keeps the
    // one chosen.
    @Test
    public void onlyPaidUsersKeepTheirWallpaper() throws Exception {
        Prefs prefs = Prefs.getInstance(app);
        prefs.setSlotItemPath(1, images.get(0).getAbsolutePath());
        prefs.setWallpaperAtPosition(1);
        ThemeActivity theme = openThemeTab();
        assertEquals(0, prefs.getWallpaperAtPosition());
        assertEquals(View.VISIBLE, theme.ivSelectedItemDefault.getVisibility());

        prefs.setWallpaperAtPosition(1);
        PremiumManager.instance.setPremium(true);
        try {
            MainActivity.instance.bottomNavigationView.findViewById(R.id.tab_theme).performClick();
            theme = (ThemeActivity) host.start(nextStarted(ThemeActivity.class));
            assertEquals(1, prefs.getWallpaperAtPosition());
            assertEquals(View.VISIBLE, theme.ivSelectedItem1.getVisibility());
        } finally {
            PremiumManager.instance.setPremium(false);
        }
    }

    // A gallery image of the user's goes into the empty slot 1 through the wallpaper manager, and
    // the Theme tab shows it there, selected.
    @Test
    public void galleryImageGoesIntoSlotOne() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        PhoneStorage storage = PhoneStorage.install();
        File camera = new File(storage.root, "DCIM/Camera");
        camera.mkdirs();
        File photo = png(camera, "beach.png", 0xFFD54F);
        long id = storage.media.add(photo, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "image/png");

        ThemeActivity theme = openThemeTab();
        assertEquals(View.VISIBLE, theme.ivAddItem1.getVisibility());
        theme.ivMoreItem1Preview.performClick();
        BackgroundManagerActivity manager =
                (BackgroundManagerActivity) host.start(nextStarted(BackgroundManagerActivity.class));
        RecyclerView tiles = manager.findViewById(R.id.rv_background_item);
        pause(50);
        assertEquals(1, tiles.getAdapter().getItemCount());
        tiles.getChildAt(0).performClick();

        // The phone's gallery hands back the photo.
        ShadowActivity.IntentForResult pick = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(manager).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)));
        assertTrue(manager.isFinishing());
        host.returnResult(theme);

        File slot = AppUtils.getVaultFile(app, "ImageFirst");
        assertEquals(slot.getAbsolutePath(), Prefs.getInstance(app).getSelectItemPath(1));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(slot.toPath()));
        AppHost.await(() -> showsLoadedImage(theme.ivMoreItem1Preview));
        assertTrue(showsLoadedImage(theme.ivMoreItem1Preview));
        assertEquals(View.GONE, theme.ivAddItem1.getVisibility());
        assertEquals(View.VISIBLE, theme.ivSelectedItem1.getVisibility());
        assertEquals(View.GONE, theme.ivSelectedItemDefault.getVisibility());
    }

    // A theme plugin (an app of its own) hands the app its PIN theme: the theme is kept, the lock
    // view switches to it, and a new process still finds it.
    @Test
    public void pinThemeFromPluginBecomesTheLockViewsTheme() throws Exception {
        AppHost.install("com.example.theme.sea", Color.CYAN);
        openApp(0, "1357", MAPS);
        foreground(MAPS);
        assertEquals(0, service.lockWindow.theme.getId());
        enterPin(overlay(), "1357");
        pause(200);

        Intent plugin = new Intent(app, SetupPasswordActivity.class)
                .putExtra("FromThemePlugin", true)
                .putExtra("ThemeId", 9)
                .putExtra("ThemeName", "Sea")
                .putExtra("ThemePackageName", "com.example.theme.sea")
                .putExtra("ThemeType", 100);
        host.start(plugin);
        pause(20);
        assertEquals(9, Prefs.getInstance(app).getThemePinId());

        foreground(CHAT);
        foreground(MAPS);
        assertTrue(service.lockWindow.theme instanceof PinTheme);
        assertEquals(9, service.lockWindow.theme.getId());
        assertEquals(9, service.lockWindow.pinView.pinTheme.getId());

        // A new process loads the saved theme again instead of falling back to the default PIN.
        ReflectionHelpers.setField(ThemeManager.instance(), "theme", null);
        ThemeManager.instance().initTheme(app);
        assertEquals(9, ThemeManager.instance().getTheme().getId());
        assertNotEquals(0, Prefs.getInstance(app).getThemePinId());
    }
}
