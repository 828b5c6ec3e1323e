package unnamed;

import android.os.Environment;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;

/**
 * Looks for the folder that holds an earlier vault (".applockmediavault/new_media_vault.db"): the
 * storage root or one of its folders. Emits that folder's path, or an empty string when there is
 * none.
 */
public final class VaultInitializer implements SingleOnSubscribe<String> {
    public static final VaultInitializer INSTANCE = new VaultInitializer();

    @Override
    public void subscribe(SingleEmitter<String> emitter) {
        File root = Environment.getExternalStorageDirectory();
        File[] folders = root.listFiles(File::isDirectory);
        if (new File(root, ".applockmediavault/new_media_vault.db").exists()) {
            emitter.onSuccess(root.getAbsolutePath());
            return;
        }
        for (File folder : folders == null ? new File[0] : folders) {
            if (new File(folder, ".applockmediavault/new_media_vault.db").exists()) {
                emitter.onSuccess(folder.getAbsolutePath());
                return;
            }
        }
        emitter.onSuccess("");
    }
}
