package unnamed;

/**
 * The app's own static helpers, shared by the screens, services and tasks.
 */
public final class AppUtils {

    private AppUtils() {
    }

    // Message security (topapp.messageprotected): protected messenger apps and the on/off switch,
    // kept in their own preferences file.
    private static android.content.SharedPreferences messagePrefs(android.content.Context context) {
        return context.getApplicationContext().getSharedPreferences("message_security", android.content.Context.MODE_PRIVATE);
    }

    /** A fresh copy of the protected messenger packages; empty when none is saved. */
    public static java.util.HashSet<String> getLockedAppsSet(android.content.Context context) {
        return new java.util.HashSet<>(messagePrefs(context).getStringSet("k_protected_apps", new java.util.HashSet<>()));
    }

    public static void saveLockedApps(android.content.Context context, java.util.Set<String> packages) {
        messagePrefs(context).edit().putStringSet("k_protected_apps", new java.util.HashSet<>(packages)).apply();
    }

    public static boolean isMessageSecurityEnabled(android.content.Context context) {
        return messagePrefs(context).getBoolean("k_message_security_enabled", false);
    }

    public static void setMessageSecurityEnabled(android.content.Context context, boolean enabled) {
        messagePrefs(context).edit().putBoolean("k_message_security_enabled", enabled).apply();
    }

    /**
     * Reads package, title, text, time and content intent of a posted notification. Returns null
     * when it has neither title nor text.
     */
    public static MessageInfo buildNotificationInfo(android.service.notification.StatusBarNotification sbn) {
        android.app.Notification notification = sbn.getNotification();
        if (notification == null) {
            return null;
        }
        android.os.Bundle extras = notification.extras;
        CharSequence title = extras == null ? null : extras.getCharSequence(android.app.Notification.EXTRA_TITLE);
        CharSequence text = extras == null ? null : extras.getCharSequence(android.app.Notification.EXTRA_BIG_TEXT);
        if (text == null && extras != null) {
            text = extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
        }
        if (android.text.TextUtils.isEmpty(title) && android.text.TextUtils.isEmpty(text)) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.packageName = sbn.getPackageName();
        info.title = title == null ? "" : title.toString();
        info.content = text == null ? "" : text.toString();
        info.postTime = sbn.getPostTime();
        info.pendingIntent = notification.contentIntent;
        // A group summary repeats its children, so only single messages get the overlay preview.
        info.shouldPreview = (notification.flags & android.app.Notification.FLAG_GROUP_SUMMARY) == 0;
        return info;
    }

    // Permissions and ROM settings (RomProvider, permit wizard)
    public static int dpToPx(android.content.Context context, float dp) {
        return Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Starts an activity of another app by package and class; throws when it is not there.
     */
    public static void launchActivityByClass(String packageName, String className, android.content.Context context) {
        android.content.Intent intent = new android.content.Intent();
        intent.setComponent(new android.content.ComponentName(packageName, className));
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Tells the lock service that a settings screen opened by the app may stay unlocked.
     */
    public static void sendDisablePermissionBroadcast(android.content.Context context) {
        android.content.Intent intent = new android.content.Intent("applock_action_ask_permission_disable_setting");
        intent.setPackage(context.getPackageName());
        intent.putExtra("IgnoreSetting", true);
        context.sendBroadcast(intent);
    }

    public static boolean hasUsageStatsAccess(android.content.Context context) {
        android.app.AppOpsManager appOps = (android.app.AppOpsManager) context.getSystemService(android.content.Context.APP_OPS_SERVICE);
        if (appOps == null) return false;
        int mode = appOps.checkOpNoThrow(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        return mode == android.app.AppOpsManager.MODE_ALLOWED;
    }

    // Passwords and the screens that set or check them (setup, unlock, change password, master code)
    /** MD5 of the text's UTF-8 bytes as 32 lowercase hex digits; the stored form of PINs and patterns. */
    public static String md5Hex(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void showToast(android.content.Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Opens the launcher's home screen. */
    public static void goToHomeScreen(android.content.Context context) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_MAIN);
        intent.addCategory(android.content.Intent.CATEGORY_HOME);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** True when a video file path, by its extension (wallpapers are either a picture or a video). */
    public static boolean isVideoPath(String path) {
        if (android.text.TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(java.util.Locale.ROOT);
        for (String ext : new String[]{".mp4", ".3gp", ".mkv", ".webm", ".mov", ".avi", ".m4v"}) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNetworkConnected(android.content.Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        android.net.NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The text encrypted for the app's server (app.decrypt.Security); "" when that fails. */
    public static String encryptViaSecurity(String text) {
        try {
            return app.decrypt.Security.encryptAES(text);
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
        return h > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(java.util.Locale.US, "%d:%02d", m, s);
    }

    /** The file's size as B, KB, MB or GB with one decimal; 0 B for a missing file. */
    public static String formatFileSize(java.io.File file) {
        double size = file == null ? 0 : file.length();
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? ((long) size) + " B" : String.format(java.util.Locale.US, "%.1f %s", size, units[unit]);
    }

    public static void hideKeyboard(android.app.Activity activity) {
        try {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            android.view.View view = activity.getCurrentFocus();
            if (view == null) {
                view = new android.view.View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Keeps read and write access to a folder the user granted through the system picker. */
    public static void takePersistableUri(android.content.Context context, android.net.Uri treeUri) {
        if (treeUri == null) {
            return;
        }
        try {
            context.getContentResolver().takePersistableUriPermission(treeUri,
                    android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION | android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks the user to pick a folder (the card's root) to grant access to; the result comes back under requestCode. */
    public static void requestFolderAccess(android.app.Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(new android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT_TREE), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Root path of the first storage volume that is removable (removable true) or not (false);
     * "" when there is none.
     */
    public static String getStoragePath(android.content.Context context, boolean removable) {
        try {
            android.os.storage.StorageManager sm = (android.os.storage.StorageManager) context.getSystemService(android.content.Context.STORAGE_SERVICE);
            for (android.os.storage.StorageVolume volume : sm.getStorageVolumes()) {
                if (volume.isRemovable() != removable) {
                    continue;
                }
                java.io.File dir = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R ? volume.getDirectory() : null;
                if (dir != null) {
                    return dir.getAbsolutePath();
                }
                if (!removable) {
                    return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
                }
                if (volume.getUuid() != null) {
                    return "/storage/" + volume.getUuid();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return removable ? "" : android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Root of the removable card, where files need granted folder access; with orPrimary the
     * primary storage stands in when there is no card. "" when there is none.
     */
    public static String getExternalStorageRoot(android.content.Context context, boolean orPrimary) {
        String card = getStoragePath(context, true);
        if (!android.text.TextUtils.isEmpty(card) || !orPrimary) {
            return card;
        }
        return getStoragePath(context, false);
    }

    /** The persisted folder grant that covers the volume at this root path, or null. */
    public static android.net.Uri getPersistedFolderAccess(android.content.Context context, String rootPath) {
        return persistedTreeFor(context.getContentResolver(), new java.io.File(rootPath));
    }

    /** True when one of the items lies on the removable card and no folder access to it is kept. */
    public static boolean hasVaultedMediaOnExternal(android.content.Context context, java.util.List<securitylock.fingerlock.features.database.migrate.room.MediaVaultModel> items) {
        String card = getExternalStorageRoot(context, false);
        if (android.text.TextUtils.isEmpty(card) || items == null || getPersistedFolderAccess(context, card) != null) {
            return false;
        }
        for (securitylock.fingerlock.features.database.migrate.room.MediaVaultModel item : items) {
            if (item != null && item.path != null && item.path.startsWith(card)) {
                return true;
            }
        }
        return false;
    }

    /** A name for the stored copy, unique in dir (the copy is dir/<name>.IAL). */
    public static String generateVaultName(java.io.File dir, String originalName) {
        String name;
        do {
            name = md5Hex(originalName + System.nanoTime() + Math.random());
        } while (dir != null && new java.io.File(dir, name + ".IAL").exists());
        return name;
    }

    /** name, or "base (n).ext" with the first n that is free in dir. */
    public static String uniqueFileName(java.io.File dir, String name) {
        if (!new java.io.File(dir, name).exists()) {
            return name;
        }
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        int n = 1;
        while (new java.io.File(dir, base + " (" + n + ")" + ext).exists()) {
            n++;
        }
        return base + " (" + n + ")" + ext;
    }

    /** Creates the folder, through granted folder access when the file system refuses. */
    public static boolean makeDirectory(android.content.ContentResolver resolver, java.io.File dir) {
        if (dir.isDirectory() || dir.mkdirs()) {
            return true;
        }
        return resolver != null && documentFor(resolver, dir, true, true) != null;
    }

    /** Copies src to dst, writing through granted folder access when the file system refuses. */
    public static boolean copyFile(android.content.ContentResolver resolver, java.io.File src, java.io.File dst) {
        if (src.getAbsolutePath().equals(dst.getAbsolutePath())) {
            // Copying a file onto itself only has to make sure it exists.
            try {
                return dst.exists() || dst.createNewFile() || (resolver != null && documentFor(resolver, dst, false, true) != null);
            } catch (java.io.IOException e) {
                return resolver != null && documentFor(resolver, dst, false, true) != null;
            }
        }
        java.io.OutputStream out = null;
        try {
            try {
                out = new java.io.FileOutputStream(dst);
            } catch (java.io.IOException e) {
                android.net.Uri doc = resolver == null ? null : documentFor(resolver, dst, false, true);
                if (doc == null) {
                    return false;
                }
                out = resolver.openOutputStream(doc);
            }
            try (java.io.InputStream in = new java.io.FileInputStream(src)) {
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
                } catch (java.io.IOException ignored) {
                }
            }
        }
    }

    /** The copy used when restoring a file: the same as copyFile. */
    public static boolean copyFileToMediaStore(android.content.ContentResolver resolver, java.io.File src, java.io.File dst) {
        return copyFile(resolver, src, dst);
    }

    /** Whether the folder exists or can be made, directly or through granted folder access. */
    public static boolean isMediaStoreWritable(android.content.ContentResolver resolver, java.io.File dir) {
        return makeDirectory(resolver, dir);
    }

    /** Deletes the file, through granted folder access when the file system refuses. */
    public static boolean deleteFile(android.content.ContentResolver resolver, java.io.File file) {
        if (!file.exists() || file.delete()) {
            return true;
        }
        android.net.Uri doc = resolver == null ? null : documentFor(resolver, file, false, false);
        try {
            return doc != null && android.provider.DocumentsContract.deleteDocument(resolver, doc);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Drops the file's media store entry, then deletes the file itself. */
    public static boolean deleteMediaAndFile(android.content.ContentResolver resolver, java.io.File file) {
        try {
            resolver.delete(android.provider.MediaStore.Files.getContentUri("external"),
                    android.provider.MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteFile(resolver, file);
    }

    /** Drops the media store entry of a file that was moved into the vault. */
    public static void deleteMediaEntry(android.content.Context context, securitylock.fingerlock.features.database.migrate.room.MediaVaultModel media) {
        if (media == null || media.path == null) {
            return;
        }
        try {
            context.getContentResolver().delete(android.provider.MediaStore.Files.getContentUri("external"),
                    android.provider.MediaStore.MediaColumns.DATA + "=?", new String[]{media.path});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Makes a restored file known to the media store again (gallery, music apps). */
    public static void insertMediaIntoStore(android.content.Context context, securitylock.fingerlock.features.database.migrate.room.MediaVaultModel media, String path, String name) {
        String mime = media == null ? null : media.fileType;
        android.media.MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path},
                mime == null ? null : new String[]{mime}, null);
    }

    /** The persisted tree grant whose volume holds this file, or null. */
    private static android.net.Uri persistedTreeFor(android.content.ContentResolver resolver, java.io.File file) {
        String path = file.getAbsolutePath();
        String primary = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        String volume = path.startsWith(primary) ? "primary" : null;
        if (volume == null && path.startsWith("/storage/")) {
            String[] parts = path.substring("/storage/".length()).split("/");
            volume = parts.length > 0 ? parts[0] : null;
        }
        if (volume == null) {
            return null;
        }
        for (android.content.UriPermission permission : resolver.getPersistedUriPermissions()) {
            if (!permission.isWritePermission()) {
                continue;
            }
            try {
                String treeId = android.provider.DocumentsContract.getTreeDocumentId(permission.getUri());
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
    private static android.net.Uri documentFor(android.content.ContentResolver resolver, java.io.File file, boolean directory, boolean create) {
        android.net.Uri tree = persistedTreeFor(resolver, file);
        if (tree == null) {
            return null;
        }
        try {
            String treeId = android.provider.DocumentsContract.getTreeDocumentId(tree);
            String volume = treeId.substring(0, treeId.indexOf(':'));
            String path = file.getAbsolutePath();
            String root = volume.equals("primary") ? android.os.Environment.getExternalStorageDirectory().getAbsolutePath() : "/storage/" + volume;
            String relative = path.length() > root.length() ? path.substring(root.length() + 1) : "";
            android.net.Uri doc = android.provider.DocumentsContract.buildDocumentUriUsingTree(tree, volume + ":" + relative);
            if (documentExists(resolver, doc)) {
                return doc;
            }
            if (!create) {
                return null;
            }
            java.io.File parentFile = file.getParentFile();
            android.net.Uri parent = parentFile == null ? null : documentFor(resolver, parentFile, true, true);
            if (parent == null) {
                return null;
            }
            return android.provider.DocumentsContract.createDocument(resolver, parent,
                    directory ? android.provider.DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream", file.getName());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean documentExists(android.content.ContentResolver resolver, android.net.Uri doc) {
        try (android.database.Cursor c = resolver.query(doc, new String[]{android.provider.DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            return c != null && c.getCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    // Intruder selfies: the provider's table URI and the photo as Base64 for the mail.
    /** content://<package>.intruder.provider/intruder, the table of IntruderProvider. */
    public static android.net.Uri getIntruderPhotoUri(android.content.Context context) {
        return android.net.Uri.parse("content://" + context.getPackageName() + ".intruder.provider/intruder");
    }

    /** The file's bytes as Base64 (no line breaks); "" when it cannot be read. */
    public static String fileToBase64(String path) {
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(new java.io.File(path).toPath());
            return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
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
    public static void migrateLegacyDatabase(android.content.Context context, Runnable onDone) {
        android.content.Context app = context.getApplicationContext();
        try {
            if (app.getDatabasePath(DatabaseHelper.DATABASE_NAME).exists()) {
                DatabaseHelper helper = DatabaseHelper.getInstance(app);
                securitylock.fingerlock.features.database.migrate.room.MediaVaultDAO dao =
                        securitylock.fingerlock.features.database.migrate.room.MediaVaultDatabase.getInstance(app).getMediaVaultDao();
                for (securitylock.fingerlock.models.ModelPics pic : new PicsVaultDatabase(helper).getAll()) {
                    dao.insertItem(legacyVaultItem(pic.getIdPics(), pic.getPath(), pic.getName(), pic.getDate(), null, 0));
                }
                for (securitylock.fingerlock.models.ModelPics video : new VideoVaultRepository(helper).getAll()) {
                    dao.insertItem(legacyVaultItem(video.getIdPics(), video.getPath(), video.getName(), video.getDate(), null, 1));
                }
                for (securitylock.fingerlock.models.ModelFiles audio : new AudioDao(helper).getAll()) {
                    dao.insertItem(legacyVaultItem(audio.getmIdFile(), audio.getPath(), audio.getName(), audio.getDate(), audio.getFileType(), 2));
                }
                for (securitylock.fingerlock.models.ModelFiles file : new VaultFilesDao(helper).getAll()) {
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

    private static securitylock.fingerlock.features.database.migrate.room.MediaVaultModel legacyVaultItem(
            long id, String path, String name, long date, String fileType, int mediaType) {
        securitylock.fingerlock.features.database.migrate.room.MediaVaultModel item =
                new securitylock.fingerlock.features.database.migrate.room.MediaVaultModel();
        item.fileId = id;
        item.vaultName = String.valueOf(id);
        item.path = path;
        item.name = name;
        item.date = date;
        item.fileType = fileType;
        item.mediaType = mediaType;
        return item;
    }

    public static int getScreenHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // Wallpaper themes (ThemeActivity, the store, the preview, DownloadService): the app's folder
    // of wallpapers and the theme store's cache file.
    /** The folder, in the app's private files, that downloaded and gallery wallpapers go to. */
    public static String getVaultDirectory(android.content.Context context) {
        java.io.File dir = new java.io.File(context.getFilesDir(), "wallpapers");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Where the wallpaper of a store theme is kept once downloaded: its id in the folder. */
    public static String getVaultFolderPath(android.content.Context context, int id) {
        return getVaultDirectory(context) + java.io.File.separator + id;
    }

    /** A named file of the wallpaper folder, e.g. "ImageFirst" for the first gallery image. */
    public static java.io.File getVaultFile(android.content.Context context, String name) {
        return new java.io.File(getVaultDirectory(context), name);
    }

    public static String readFileText(android.content.Context context, String fileName) {
        return MediaStoreUtils.readFileText(context, fileName);
    }

    public static void writeFileText(android.content.Context context, String fileName, String text) {
        MediaStoreUtils.writeFileText(context, fileName, text);
    }

    /** As the preview closes, leaves the wallpaper (target) alone on screen: the others are hidden. */
    public static void revealCircular(android.view.View target, android.view.View... others) {
        for (android.view.View view : others) {
            view.setVisibility(android.view.View.INVISIBLE);
        }
        target.setVisibility(android.view.View.VISIBLE);
    }

    /** The profiles as the JSON array Prefs stores and parses back (getListProfileInfo). */
    public static String buildProfilesJson(java.util.List<securitylock.fingerlock.models.ProfileInfo> profiles, android.content.Context context) {
        org.json.JSONArray array = new org.json.JSONArray();
        try {
            for (securitylock.fingerlock.models.ProfileInfo profile : profiles) {
                org.json.JSONObject object = new org.json.JSONObject();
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
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    // Lock service, lock window and notifications (LockService, ReminderJobService, fake covers)
    /** Flags for a PendingIntent that opens a screen: immutable where the platform asks for it. */
    public static int getPendingIntentFlags() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                ? android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE
                : android.app.PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /** The picture of a fake cover (crack screen, picture cover) saved under its name, or null. */
    public static android.graphics.Bitmap getFkBitmap(android.content.Context context, String name) {
        java.io.File file = new java.io.File(context.getFilesDir(), name + ".jpg");
        return file.exists() ? android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    /** Saves the picture of a fake cover under its name, where getFkBitmap reads it back. */
    public static void saveBitmapJpeg(android.content.Context context, android.graphics.Bitmap bitmap, String name) {
        java.io.File file = new java.io.File(context.getFilesDir(), name + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    /** Time left as two-digit hours, minutes and seconds, e.g. 3725000 ms gives 01, 02, 05. */
    public static String[] formatTimeParts(long millis) {
        long seconds = Math.max(0L, millis / 1000L);
        return new String[]{
                String.format(java.util.Locale.US, "%02d", seconds / 3600L),
                String.format(java.util.Locale.US, "%02d", seconds / 60L % 60L),
                String.format(java.util.Locale.US, "%02d", seconds % 60L)};
    }

    // Main screen (Home and Tools tabs): analytics events, rating and feedback.
    /** Logs a named event (no parameters) to Firebase Analytics. */
    public static void logEvent(android.content.Context context, String event) {
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }

    /** Opens the app's page in the Play Store app, or in the browser when there is none. */
    public static void rateApp(android.content.Context context) {
        String packageName = context.getPackageName();
        android.content.Intent market = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + packageName));
        market.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(market);
        } catch (android.content.ActivityNotFoundException e) {
            context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Opens a mail app with a feedback mail to the given address (may be empty), naming the app and version. */
    public static void sendFeedback(android.content.Context context, String address) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        android.content.Intent mail = new android.content.Intent(android.content.Intent.ACTION_SENDTO,
                android.net.Uri.parse("mailto:" + (address == null ? "" : address)));
        mail.putExtra(android.content.Intent.EXTRA_SUBJECT,
                context.getApplicationInfo().loadLabel(context.getPackageManager()) + " " + version + " feedback");
        mail.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(mail);
        } catch (android.content.ActivityNotFoundException e) {
            showToast(context, "No mail app found");
        }
    }

    // About screen and in-app update: the installed version
    /** The installed app's version code; 0 when the package can't be read. */
    public static int getVersionCode(android.content.Context context) {
        try {
            return (int) androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // Settings screens (app settings, lock screen settings)
    /** Colours a row's title and description as enabled (black) or disabled (black_40). */
    public static void applyTextColors(android.content.Context context, boolean enabled,
                                       android.widget.TextView title, android.widget.TextView desc) {
        int color = androidx.core.content.ContextCompat.getColor(context, enabled
                ? com.pinpatternlock.applock.fingerprintunlock.R.color.black
                : com.pinpatternlock.applock.fingerprintunlock.R.color.black_40);
        title.setTextColor(color);
        desc.setTextColor(color);
    }

    /**
     * Xiaomi and Redmi (MIUI): opens this app's page of the Security app's permission editor
     * (start in background, show on lock screen); the app's system settings page where it's absent.
     */
    public static void openMiuiPermissionEditor(android.content.Context context) {
        try {
            android.content.Intent intent = new android.content.Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.fromParts("package", context.getPackageName(), null)));
        }
    }
}
