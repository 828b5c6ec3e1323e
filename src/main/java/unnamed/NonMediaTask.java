package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.io.IOException;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

/**
 * Moves the media picked on tabs 5-7 (type tab - 5) into the vault folder, once the phone has
 * granted write access to them: each is copied into a vault document and recorded, then removed
 * from the device's media. The vault database is saved after the last one.
 */
public final class NonMediaTask implements CompletableOnSubscribe {
    public final NewVaultManagerActivity activity;

    public NonMediaTask(NewVaultManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) throws IOException {
        ContentResolver resolver = activity.getApplicationContext().getContentResolver();
        int type = activity.currentTab - 5;
        for (StatusRecord picked : activity.selectedItems.values()) {
            Uri source = Uri.parse(picked.uri);
            DocumentFile file = activity.vaultFolder.createFile(activity.mimeTypeFor(type), ".aplockmediafile_" + picked.name.replaceAll("\\.", "_"));
            activity.copyStream(source, resolver, file);
            picked.uri = file.getUri().toString();
            picked.selected = false;
            activity.vaultDatabase.getVaultDao().insertItem(picked);
            resolver.delete(source, null, null);
        }
        activity.exportDatabase();
        emitter.onComplete();
    }
}
