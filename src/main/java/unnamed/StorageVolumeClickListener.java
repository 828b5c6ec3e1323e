/*
 * Handles a dialog button by closing the dialog and asking the system to let the user pick a
 * folder tree on the storage volume that holds the public DCIM directory. The result returns to
 * NewVaultManagerActivity under request code 1368. If no activity can handle the intent, the
 * exception is printed and nothing else happens.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.util.Objects;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

public final class StorageVolumeClickListener implements DialogInterface.OnClickListener {
    public final NewVaultManagerActivity vaultActivity;

    public StorageVolumeClickListener(NewVaultManagerActivity newVaultManagerActivity) {
        this.vaultActivity = newVaultManagerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NewVaultManagerActivity newVaultManagerActivity = this.vaultActivity;
        Objects.requireNonNull(newVaultManagerActivity);
        // Dismissed before the launch, so the dialog closes even when the launch fails.
        dialogInterface.dismiss();
        // The volume is looked up from the DCIM directory's location, so on a device with several
        // volumes the request targets the one holding DCIM.
        Intent createOpenDocumentTreeIntent = ((StorageManager) newVaultManagerActivity.getSystemService(Context.STORAGE_SERVICE)).getStorageVolume(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)).createOpenDocumentTreeIntent();
        try {
            newVaultManagerActivity.startActivityForResult(createOpenDocumentTreeIntent, 1368);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
