package securitylock.fingerlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.main.AppHost;
import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

/**
 * The media vault on shared storage (NewVaultManagerActivity), started by its own intent: it asks
 * for the DCIM folder, keeps its database there, takes a document from the document picker, lists
 * it, and moves it back out to the phone's media.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaVaultV2Test {

    private final AppHost host = new AppHost();

    /** The phone's picker answers the request that the screen made last. */
    private static void answer(Activity screen, int requestCode, String action, Intent result) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        Intent picker = request.intent.getAction().equals(Intent.ACTION_CHOOSER)
                ? request.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class) : request.intent;
        assertEquals(action, picker.getAction());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    /** Rows of the vault's database as saved in the vault folder. */
    private static long savedRows(File vault) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(vault, "new_media_vault.db").getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, "Mediaitem");
        }
    }

    @Test
    public void importsListsExportsAndDeletesADocument() throws Exception {
        PhoneStorage storage = PhoneStorage.install();
        new File(storage.root, "DCIM").mkdirs();
        storage.write("Download/note.txt", "meet at noon");

        NewVaultManagerActivity vault = (NewVaultManagerActivity) host.start(
                new Intent(RuntimeEnvironment.getApplication(), NewVaultManagerActivity.class));
        // With no folder granted yet, the screen asks for DCIM and opens the folder picker.
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(vault, 1368, Intent.ACTION_OPEN_DOCUMENT_TREE, new Intent().setData(PhoneStorage.tree("DCIM")));
        TextView files = vault.findViewById(R.id.tv_files);
        AppHost.await(() -> files.getText().toString().endsWith("(0)"));
        File folder = new File(storage.root, "DCIM/.applockmediavault");
        assertTrue(new File(folder, "new_media_vault.db").exists());

        // Documents, add: the document picker hands back the note.
        vault.findViewById(R.id.cl_group_files).performClick();
        AppHost.await(() -> vault.findViewById(R.id.fab_add).getVisibility() == View.VISIBLE);
        vault.findViewById(R.id.fab_add).performClick();
        answer(vault, 1001, Intent.ACTION_OPEN_DOCUMENT, new Intent().setData(PhoneStorage.document("Download/note.txt")));
        RecyclerView list = vault.findViewById(R.id.rv_content);
        AppHost.await(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("note.txt", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("12 B", ((TextView) row.findViewById(R.id.tv_file_size)).getText().toString());
        assertEquals("meet at noon", PhoneStorage.read(new File(folder, ".aplockdocumentfile_note_txt")));
        assertEquals(1, savedRows(folder));

        // Selected, the unlock button copies it out to the phone's media and drops it from the vault.
        row.findViewById(R.id.iv_select).performClick();
        vault.findViewById(R.id.fab_add).performClick();
        AppHost.await(() -> list.getChildCount() == 0);
        assertEquals("meet at noon", PhoneStorage.read(new File(storage.mediaFolder, "note.txt")));
        assertEquals(0, savedRows(folder));
        assertEquals(View.VISIBLE, vault.findViewById(R.id.view_empty).getVisibility());
        assertEquals(vault.getString(R.string.applock_documents) + " (0)", files.getText().toString());
    }
}
