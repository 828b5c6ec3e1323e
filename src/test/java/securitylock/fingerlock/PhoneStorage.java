package securitylock.fingerlock;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * The phone's shared storage: its primary volume, the documents provider that the system's pickers
 * hand out URIs of ("primary:" ids over Robolectric's external storage folder), and the media
 * store (PhoneMediaStore), whose new files go to mediaFolder.
 */
final class PhoneStorage {

    static final String DOCUMENTS = "com.android.externalstorage.documents";

    /** The primary volume's top folder: the one that holds DCIM, Download and the like. */
    final File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile();
    final File mediaFolder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media-store");
    PhoneMediaStore media;

    /** Mounts the primary volume and starts the documents provider and the media store. */
    static PhoneStorage install() {
        PhoneStorage storage = new PhoneStorage();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "emulated;0", storage.root, "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        Robolectric.buildContentProvider(DocumentsProvider.class).create(info(DOCUMENTS));
        storage.media = Robolectric.buildContentProvider(PhoneMediaStore.class).create(info(MediaStore.AUTHORITY)).get();
        storage.media.folder = storage.mediaFolder;
        storage.mediaFolder.mkdirs();
        return storage;
    }

    private static ProviderInfo info(String authority) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        info.exported = true;
        return info;
    }

    File write(String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** What the folder picker returns for a folder of the primary volume. */
    static Uri tree(String path) {
        return DocumentsContract.buildTreeDocumentUri(DOCUMENTS, "primary:" + path);
    }

    /** What the document picker returns for a file of the primary volume. */
    static Uri document(String path) {
        return DocumentsContract.buildDocumentUri(DOCUMENTS, "primary:" + path);
    }

    /** The documents of the primary volume, as the system's external storage provider serves them. */
    public static final class DocumentsProvider extends Provider {

        private static File file(String documentId) {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile(), documentId.substring("primary:".length()));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = projection != null ? projection : new String[] {Document.COLUMN_DOCUMENT_ID,
                    Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_SIZE};
            MatrixCursor cursor = new MatrixCursor(columns);
            String id = DocumentsContract.getDocumentId(uri);
            List<String> segments = uri.getPathSegments();
            if ("children".equals(segments.get(segments.size() - 1))) {
                String[] names = file(id).list();
                for (String name : names == null ? new String[0] : names) {
                    addRow(cursor, columns, id + (id.endsWith(":") ? "" : "/") + name);
                }
            } else if (file(id).exists()) {
                addRow(cursor, columns, id);
            }
            return cursor;
        }

        private static void addRow(MatrixCursor cursor, String[] columns, String id) {
            File file = file(id);
            Map<String, Object> row = new HashMap<>();
            row.put(Document.COLUMN_DOCUMENT_ID, id);
            row.put(Document.COLUMN_DISPLAY_NAME, file.getName());
            row.put(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream");
            row.put(Document.COLUMN_SIZE, file.length());
            row.put(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_WRITE | Document.FLAG_DIR_SUPPORTS_CREATE);
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (String column : columns) {
                builder.add(row.get(column));
            }
        }

        /** DocumentsContract.createDocument: a new file or folder in the parent document. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Uri parent = extras.getParcelable(DocumentsContract.EXTRA_URI, Uri.class);
            String id = DocumentsContract.getDocumentId(parent) + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME);
            try {
                boolean made = Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE))
                        ? file(id).mkdirs() : file(id).createNewFile();
                if (!made) {
                    return null;
                }
            } catch (IOException e) {
                return null;
            }
            Bundle out = new Bundle();
            out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.isTreeUri(parent)
                    ? DocumentsContract.buildDocumentUriUsingTree(parent, id) : DocumentsContract.buildDocumentUri(DOCUMENTS, id));
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** What neither provider serves. */
    abstract static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
