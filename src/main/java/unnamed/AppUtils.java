package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pinpatternlock.applock.fingerprintunlock.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.decrypt.Security;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultDAO;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultDatabase;
import securitylock.fingerlock.features.database.migrate.room.MediaVaultModel;
import securitylock.fingerlock.models.ModelFiles;
import securitylock.fingerlock.models.ModelPics;
import securitylock.fingerlock.models.ProfileInfo;

/**
 * The app's own static helpers, shared by the screens, services and tasks.
 */
public final class AppUtils {

    private AppUtils() {
    }

    // Message security (topapp.messageprotected): protected messenger apps and the on/off switch,
    // kept in their own preferences file.
    private static SharedPreferences messagePrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("message_security", Context.MODE_PRIVATE);
    }

    /** A fresh copy of the protected messenger packages; empty when none is saved. */
    public static HashSet<String> getLockedAppsSet(Context context) {
        return new HashSet<>(messagePrefs(context).getStringSet("k_protected_apps", new HashSet<>()));
    }

    public static void saveLockedApps(Context context, Set<String> packages) {
        messagePrefs(context).edit().putStringSet("k_protected_apps", new HashSet<>(packages)).apply();
    }

    public static boolean isMessageSecurityEnabled(Context context) {
        return messagePrefs(context).getBoolean("k_message_security_enabled", false);
    }

    public static void setMessageSecurityEnabled(Context context, boolean enabled) {
        messagePrefs(context).edit().putBoolean("k_message_security_enabled", enabled).apply();
    }

    /**
     * Reads package, title, text, time and content intent of a posted notification. Returns null
     * when it has neither title nor text.
     */
    public static MessageInfo buildNotificationInfo(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        if (notification == null) {
            return null;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras == null ? null : extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        if (text == null && extras != null) {
            text = extras.getCharSequence(Notification.EXTRA_TEXT);
        }
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.packageName = sbn.getPackageName();
        info.title = title == null ? "" : title.toString();
        info.content = text == null ? "" : text.toString();
        info.postTime = sbn.getPostTime();
        info.pendingIntent = notification.contentIntent;
        // A group summary repeats its children, so only single messages get the overlay preview.
        info.shouldPreview = (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0;
        return info;
    }

    // Permissions and ROM settings (RomProvider, permit wizard)
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Starts an activity of another app by package and class; throws when it is not there.
     */
    public static void launchActivityByClass(String packageName, String className, Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Tells the lock service that a settings screen opened by the app may stay unlocked.
     */
    public static void sendDisablePermissionBroadcast(Context context) {
        Intent intent = new Intent("applock_action_ask_permission_disable_setting");
        intent.setPackage(context.getPackageName());
        intent.putExtra("IgnoreSetting", true);
        context.sendBroadcast(intent);
    }

    public static boolean hasUsageStatsAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) return false;
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    // Passwords and the screens that set or check them (setup, unlock, change password, master code)
    /** MD5 of the text's UTF-8 bytes as 32 lowercase hex digits; the stored form of PINs and patterns. */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Opens the launcher's home screen. */
    public static void goToHomeScreen(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** True when a video file path, by its extension (wallpapers are either a picture or a video). */
    public static boolean isVideoPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String ext : new String[]{".mp4", ".3gp", ".mkv", ".webm", ".mov", ".avi", ".m4v"}) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The text encrypted for the app's server (app.decrypt.Security); "" when that fails. */
    public static String encryptViaSecurity(String text) {
        try {
            return Security.encryptAES(text);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Media vault (FileVaultActivity, FileHideActivity, hide/unhide/delete tasks): vault folder,
    // formatting, and file work on internal storage or, through granted folder access (SAF), on a
    // removable card.

    /** The vault's root folder, DCIM/SecurityApplock; hidden files go to its .applocker* folders. */
    public static String getDefaultVaultDir() {
        return StoragePaths.appFolderPath;
    }

    /** Milliseconds as m:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(int millis) {
        long seconds = Math.max(0, millis) / 1000L;
        long h = seconds / 3600, m = (seconds % 3600) / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%d:%02d", m, s);
    }

    /** The file's size as B, KB, MB or GB with one decimal; 0 B for a missing file. */
    public static String formatFileSize(File file) {
        double size = file == null ? 0 : file.length();
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? ((long) size) + " B" : String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Keeps read and write access to a folder the user granted through the system picker. */
    public static void takePersistableUri(Context context, Uri treeUri) {
        if (treeUri == null) {
            return;
        }
        try {
            context.getContentResolver().takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks the user to pick a folder (the card's root) to grant access to; the result comes back under requestCode. */
    public static void requestFolderAccess(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Root path of the first storage volume that is removable (removable true) or not (false);
     * "" when there is none.
     */
    public static String getStoragePath(Context context, boolean removable) {
        try {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            for (StorageVolume volume : sm.getStorageVolumes()) {
                if (volume.isRemovable() != removable) {
                    continue;
                }
                File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? volume.getDirectory() : null;
                if (dir != null) {
                    return dir.getAbsolutePath();
                }
                if (!removable) {
                    return Environment.getExternalStorageDirectory().getAbsolutePath();
                }
                if (volume.getUuid() != null) {
                    return "/storage/" + volume.getUuid();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return removable ? "" : Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Root of the removable card, where files need granted folder access; with orPrimary the
     * primary storage stands in when there is no card. "" when there is none.
     */
    public static String getExternalStorageRoot(Context context, boolean orPrimary) {
        String card = getStoragePath(context, true);
        if (!TextUtils.isEmpty(card) || !orPrimary) {
            return card;
        }
        return getStoragePath(context, false);
    }

    /** The persisted folder grant that covers the volume at this root path, or null. */
    public static Uri getPersistedFolderAccess(Context context, String rootPath) {
        return persistedTreeFor(context.getContentResolver(), new File(rootPath));
    }

    /** True when one of the items lies on the removable card and no folder access to it is kept. */
    public static boolean hasVaultedMediaOnExternal(Context context, List<MediaVaultModel> items) {
        String card = getExternalStorageRoot(context, false);
        if (TextUtils.isEmpty(card) || items == null || getPersistedFolderAccess(context, card) != null) {
            return false;
        }
        for (MediaVaultModel item : items) {
            if (item != null && item.path != null && item.path.startsWith(card)) {
                return true;
            }
        }
        return false;
    }

    /** A name for the stored copy, unique in dir (the copy is dir/<name>.IAL). */
    public static String generateVaultName(File dir, String originalName) {
        String name;
        do {
            name = md5Hex(originalName + System.nanoTime() + Math.random());
        } while (dir != null && new File(dir, name + ".IAL").exists());
        return name;
    }

    /** name, or "base (n).ext" with the first n that is free in dir. */
    public static String uniqueFileName(File dir, String name) {
        if (!new File(dir, name).exists()) {
            return name;
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        int n = 1;
        while (new File(dir, base + " (" + n + ")" + ext).exists()) {
            n++;
        }
        return base + " (" + n + ")" + ext;
    }

    /** Creates the folder, through granted folder access when the file system refuses. */
    public static boolean makeDirectory(ContentResolver resolver, File dir) {
        if (dir.isDirectory() || dir.mkdirs()) {
            return true;
        }
        return resolver != null && documentFor(resolver, dir, true, true) != null;
    }

    /** Copies src to dst, writing through granted folder access when the file system refuses. */
    public static boolean copyFile(ContentResolver resolver, File src, File dst) {
        if (src.getAbsolutePath().equals(dst.getAbsolutePath())) {
            // Copying a file onto itself only has to make sure it exists.
            try {
                return dst.exists() || dst.createNewFile() || (resolver != null && documentFor(resolver, dst, false, true) != null);
            } catch (IOException e) {
                return resolver != null && documentFor(resolver, dst, false, true) != null;
            }
        }
        OutputStream out = null;
        try {
            try {
                out = new FileOutputStream(dst);
            } catch (IOException e) {
                Uri doc = resolver == null ? null : documentFor(resolver, dst, false, true);
                if (doc == null) {
                    return false;
                }
                out = resolver.openOutputStream(doc);
            }
            try (InputStream in = new FileInputStream(src)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The copy used when restoring a file: the same as copyFile. */
    public static boolean copyFileToMediaStore(ContentResolver resolver, File src, File dst) {
        return copyFile(resolver, src, dst);
    }

    /** Whether the folder exists or can be made, directly or through granted folder access. */
    public static boolean isMediaStoreWritable(ContentResolver resolver, File dir) {
        return makeDirectory(resolver, dir);
    }

    /** Deletes the file, through granted folder access when the file system refuses. */
    public static boolean deleteFile(ContentResolver resolver, File file) {
        if (!file.exists() || file.delete()) {
            return true;
        }
        Uri doc = resolver == null ? null : documentFor(resolver, file, false, false);
        try {
            return doc != null && DocumentsContract.deleteDocument(resolver, doc);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Drops the file's media store entry, then deletes the file itself. */
    public static boolean deleteMediaAndFile(ContentResolver resolver, File file) {
        try {
            resolver.delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteFile(resolver, file);
    }

    /** Drops the media store entry of a file that was moved into the vault. */
    public static void deleteMediaEntry(Context context, MediaVaultModel media) {
        if (media == null || media.path == null) {
            return;
        }
        try {
            context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                    MediaStore.MediaColumns.DATA + "=?", new String[]{media.path});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Makes a restored file known to the media store again (gallery, music apps). */
    public static void insertMediaIntoStore(Context context, MediaVaultModel media, String path, String name) {
        String mime = media == null ? null : media.fileType;
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path},
                mime == null ? null : new String[]{mime}, null);
    }

    /** The persisted tree grant whose volume holds this file, or null. */
    private static Uri persistedTreeFor(ContentResolver resolver, File file) {
        String path = file.getAbsolutePath();
        String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
        String volume = path.startsWith(primary) ? "primary" : null;
        if (volume == null && path.startsWith("/storage/")) {
            String[] parts = path.substring("/storage/".length()).split("/");
            volume = parts.length > 0 ? parts[0] : null;
        }
        if (volume == null) {
            return null;
        }
        for (UriPermission permission : resolver.getPersistedUriPermissions()) {
            if (!permission.isWritePermission()) {
                continue;
            }
            try {
                String treeId = DocumentsContract.getTreeDocumentId(permission.getUri());
                if (treeId.equals(volume + ":") || treeId.startsWith(volume + ":")) {
                    return permission.getUri();
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * The document of this file under a persisted folder grant, creating it (and missing parent
     * folders) when create is set; null without a grant or on failure.
     */
    private static Uri documentFor(ContentResolver resolver, File file, boolean directory, boolean create) {
        Uri tree = persistedTreeFor(resolver, file);
        if (tree == null) {
            return null;
        }
        try {
            String treeId = DocumentsContract.getTreeDocumentId(tree);
            String volume = treeId.substring(0, treeId.indexOf(':'));
            String path = file.getAbsolutePath();
            String root = volume.equals("primary") ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/storage/" + volume;
            String relative = path.length() > root.length() ? path.substring(root.length() + 1) : "";
            Uri doc = DocumentsContract.buildDocumentUriUsingTree(tree, volume + ":" + relative);
            if (documentExists(resolver, doc)) {
                return doc;
            }
            if (!create) {
                return null;
            }
            File parentFile = file.getParentFile();
            Uri parent = parentFile == null ? null : documentFor(resolver, parentFile, true, true);
            if (parent == null) {
                return null;
            }
            return DocumentsContract.createDocument(resolver, parent,
                    directory ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream", file.getName());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean documentExists(ContentResolver resolver, Uri doc) {
        try (Cursor c = resolver.query(doc, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            return c != null && c.getCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    // Intruder selfies: the provider's table URI and the photo as Base64 for the mail.
    /** content://<package>.intruder.provider/intruder, the table of IntruderProvider. */
    public static Uri getIntruderPhotoUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".intruder.provider/intruder");
    }

    /** The file's bytes as Base64 (no line breaks); "" when it cannot be read. */
    public static String fileToBase64(String path) {
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    // Start path: the legacy vault database and the lock profiles' stored form.
    /**
     * Moves the vault's rows from the legacy SQLite tables (DatabaseHelper: pictures, videos,
     * audios, files) into Room's mediatable, once, then drops the legacy database; the legacy row
     * id stands in as the vault name. Runs onDone afterwards, if given.
     */
    public static void migrateLegacyDatabase(Context context, Runnable onDone) {
        Context app = context.getApplicationContext();
        try {
            if (app.getDatabasePath(DatabaseHelper.DATABASE_NAME).exists()) {
                DatabaseHelper helper = DatabaseHelper.getInstance(app);
                MediaVaultDAO dao =
                        MediaVaultDatabase.getInstance(app).getMediaVaultDao();
                for (ModelPics pic : new PicsVaultDatabase(helper).getAll()) {
                    dao.insertItem(legacyVaultItem(pic.getIdPics(), pic.getPath(), pic.getName(), pic.getDate(), null, 0));
                }
                for (ModelPics video : new VideoVaultRepository(helper).getAll()) {
                    dao.insertItem(legacyVaultItem(video.getIdPics(), video.getPath(), video.getName(), video.getDate(), null, 1));
                }
                for (ModelFiles audio : new AudioDao(helper).getAll()) {
                    dao.insertItem(legacyVaultItem(audio.getmIdFile(), audio.getPath(), audio.getName(), audio.getDate(), audio.getFileType(), 2));
                }
                for (ModelFiles file : new VaultFilesDao(helper).getAll()) {
                    dao.insertItem(legacyVaultItem(file.getmIdFile(), file.getPath(), file.getName(), file.getDate(), file.getFileType(), 3));
                }
                helper.close();
                app.deleteDatabase(DatabaseHelper.DATABASE_NAME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (onDone != null) {
            onDone.run();
        }
    }

    private static MediaVaultModel legacyVaultItem(
            long id, String path, String name, long date, String fileType, int mediaType) {
        MediaVaultModel item =
                new MediaVaultModel();
        item.fileId = id;
        item.vaultName = String.valueOf(id);
        item.path = path;
        item.name = name;
        item.date = date;
        item.fileType = fileType;
        item.mediaType = mediaType;
        return item;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // Wallpaper themes (ThemeActivity, the store, the preview, DownloadService): the app's folder
    // of wallpapers and the theme store's cache file.
    /** The folder, in the app's private files, that downloaded and gallery wallpapers go to. */
    public static String getVaultDirectory(Context context) {
        File dir = new File(context.getFilesDir(), "wallpapers");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Where the wallpaper of a store theme is kept once downloaded: its id in the folder. */
    public static String getVaultFolderPath(Context context, int id) {
        return getVaultDirectory(context) + File.separator + id;
    }

    /** A named file of the wallpaper folder, e.g. "ImageFirst" for the first gallery image. */
    public static File getVaultFile(Context context, String name) {
        return new File(getVaultDirectory(context), name);
    }

    public static String readFileText(Context context, String fileName) {
        return MediaStoreUtils.readFileText(context, fileName);
    }

    public static void writeFileText(Context context, String fileName, String text) {
        MediaStoreUtils.writeFileText(context, fileName, text);
    }

    /** As the preview closes, leaves the wallpaper (target) alone on screen: the others are hidden. */
    public static void revealCircular(View target, View... others) {
        for (View view : others) {
            view.setVisibility(View.INVISIBLE);
        }
        target.setVisibility(View.VISIBLE);
    }

    /** The profiles as the JSON array Prefs stores and parses back (getListProfileInfo). */
    public static String buildProfilesJson(List<ProfileInfo> profiles, Context context) {
        JSONArray array = new JSONArray();
        try {
            for (ProfileInfo profile : profiles) {
                JSONObject object = new JSONObject();
                object.put("id", profile.getId());
                object.put("name", profile.getName());
                object.put("appList", profile.getApplist());
                object.put("isSelected", profile.isSelected());
                object.put("type", profile.getStyle() == null ? "" : profile.getStyle().getNameStyle());
                object.put("isReminded", profile.isReminded());
                object.put("startTime", profile.getStartTime());
                object.put("endTime", profile.getEndTime());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    // Lock service, lock window and notifications (LockService, ReminderJobService, fake covers)
    /** Flags for a PendingIntent that opens a screen: immutable where the platform asks for it. */
    public static int getPendingIntentFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /** The picture of a fake cover (crack screen, picture cover) saved under its name, or null. */
    public static Bitmap getFkBitmap(Context context, String name) {
        File file = new File(context.getFilesDir(), name + ".jpg");
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    /** Saves the picture of a fake cover under its name, where getFkBitmap reads it back. */
    public static void saveBitmapJpeg(Context context, Bitmap bitmap, String name) {
        File file = new File(context.getFilesDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Time left as two-digit hours, minutes and seconds, e.g. 3725000 ms gives 01, 02, 05. */
    public static String[] formatTimeParts(long millis) {
        long seconds = Math.max(0L, millis / 1000L);
        return new String[]{
                String.format(Locale.US, "%02d", seconds / 3600L),
                String.format(Locale.US, "%02d", seconds / 60L % 60L),
                String.format(Locale.US, "%02d", seconds % 60L)};
    }

    // Main screen (Home and Tools tabs): analytics events, rating and feedback.
    /** Logs a named event (no parameters) to Firebase Analytics. */
    public static void logEvent(Context context, String event) {
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }

    /** Opens the app's page in the Play Store app, or in the browser when there is none. */
    public static void rateApp(Context context) {
        String packageName = context.getPackageName();
        Intent market = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName));
        market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(market);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Opens a mail app with a feedback mail to the given address (may be empty), naming the app and version. */
    public static void sendFeedback(Context context, String address) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Intent mail = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + (address == null ? "" : address)));
        mail.putExtra(Intent.EXTRA_SUBJECT,
                context.getApplicationInfo().loadLabel(context.getPackageManager()) + " " + version + " feedback");
        mail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(mail);
        } catch (ActivityNotFoundException e) {
            showToast(context, "No mail app found");
        }
    }

    // About screen and in-app update: the installed version
    /** The installed app's version code; 0 when the package can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return (int) PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // Settings screens (app settings, lock screen settings)
    /** Colours a row's title and description as enabled (black) or disabled (black_40). */
    public static void applyTextColors(Context context, boolean enabled,
                                       TextView title, TextView desc) {
        int color = ContextCompat.getColor(context, enabled
                ? R.color.black
                : R.color.black_40);
        title.setTextColor(color);
        desc.setTextColor(color);
    }

    /**
     * Xiaomi and Redmi (MIUI): opens this app's page of the Security app's permission editor
     * (start in background, show on lock screen); the app's system settings page where it's absent.
     */
    public static void openMiuiPermissionEditor(Context context) {
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null)));
        }
    }
}
