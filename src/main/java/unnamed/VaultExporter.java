/*
 * Exports the selected vault items when subscribed. On tabs 1 to 4, each item gets a new
 * shared-storage entry with its name, its content is copied there, and its database record is
 * deleted. The activity's exportDatabase then runs and the emitter completes. It reads the
 * activity's current tab, selected items, database and vault folder, so these must be set first.
 * An IOException stops the loop and leaves subscribe, skipping exportDatabase and onComplete.
 * Earlier items stay deleted and later ones untouched.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;
import securitylock.fingerlock.features.android11.database.VaultDAO;

public final class VaultExporter implements CompletableOnSubscribe {
    public final NewVaultManagerActivity activity;

    @Override
    public final void subscribe(CompletableEmitter token) throws IOException {
        ContentResolver contentResolver = activity.getApplicationContext().getContentResolver();
        int currentTab = activity.currentTab;
        // Only tabs 1 to 4 export. Other tabs copy and delete nothing but still run exportDatabase
        // and signal completion.
        boolean showPhotos = 1 <= currentTab && currentTab <= 4;
        VaultDAO dataSource = activity.vaultDatabase.getVaultDao();

        for (StatusRecord item : activity.selectedItems.values()){
            if (showPhotos) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, item.name);
                // Creates an entry in the external files collection with only its display name
                // set.
                Uri newUri = contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                final Uri imageUri = Uri.parse(item.uri);
                // The copy loop writes to oStream itself. The try block closes it through the out
                // wrapper.
                OutputStream oStream = contentResolver.openOutputStream(newUri);
                try (BufferedOutputStream out = new BufferedOutputStream(oStream);
                     BufferedInputStream bufferedInputStream = new BufferedInputStream(contentResolver.openInputStream(imageUri))) {
                    int i;
                    byte[] buffer = new byte[1024];
                    // Copies in chunks of up to 1024 bytes until read returns no more data.
                    while ((i = bufferedInputStream.read(buffer)) > 0) {
                        oStream.write(buffer, 0, i);
                    }
                }
                // The matching file in the vault folder is only looked up and printed, not
                // removed.
                DocumentFile foundFile = activity.vaultFolder.findFile(item.name);
                if (foundFile != null) {
                    System.out.println(foundFile.getUri());
                }

                // Runs only after the copy finished, so an item whose copy threw keeps its record.
                dataSource.deleteItem(item);
            }
        }
        activity.exportDatabase();
        token.onComplete();
    }

    public VaultExporter(NewVaultManagerActivity activity) {
        this.activity = activity;
    }
}
