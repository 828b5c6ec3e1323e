/*
 * Handles clicks for NewVaultManagerActivity and chooses an action from currentTab and the current
 * selection. On tabs 1 to 4 with items selected, it exports them on a background scheduler and
 * reports the result on the main thread. Otherwise, tabs 1 to 3 call refreshTab with fixed pairs
 * of values, tab 4 opens a document picker, and tabs 5 to 7 ask for write access to the selected
 * media. The picker and the write request both report back to the activity under request code
 * 1001.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

public final class VaultFileActionListener implements View.OnClickListener {
    public final NewVaultManagerActivity activity;

    @Override
    public final void onClick(View view) {
        // The empty view is hidden on every click, before any branch is chosen.
        this.activity.emptyView.setVisibility(View.GONE);
        int i = this.activity.currentTab;
        if (1 <= i && i < 5 && !this.activity.selectedItems.isEmpty()) {
            Map<Integer, StatusRecord> map = this.activity.selectedItems;
            if (map != null && !map.isEmpty()) {
                VaultExporter vaultExporter = new VaultExporter(this.activity);
                // VaultExporter runs on the io scheduler when subscribed, and VaultExportObserver
                // receives the outcome on the main thread.
                Completable.create(vaultExporter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VaultExportObserver(this.activity));
            }
            // Returning here stops tabs 1 to 4 with a selection from also reaching the tab
            // handling below.
            return;
        }
        if (this.activity.currentTab == 1) {
            // Tab 1 passes (5, 0), tab 2 passes (6, 1) and tab 3 passes (7, 2). These three tabs
            // reach this point only with an empty selection.
            this.activity.refreshTab(5, 0);
        } else if (this.activity.currentTab == 2) {
            this.activity.refreshTab(6, 1);
        } else if (this.activity.currentTab == 3) {
            this.activity.refreshTab(7, 2);
        } else {
            if (this.activity.currentTab == 4) {
                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                String[] extensions = {"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtx", "rtf", "html"};
                String[] mimeTypes = new String[11];
                for (int index = 0; index < 11; index++) {
                    // getMimeTypeFromExtension returns null for an extension the platform doesn't
                    // recognise, so some entries of mimeTypes may be null.
                    mimeTypes[index] = singleton.getMimeTypeFromExtension(extensions[index]);
                }
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                // The wildcard type is narrowed by EXTRA_MIME_TYPES. ALLOW_MULTIPLE lets the user
                // pick several files, and OPENABLE limits the picker to documents that can be
                // opened as streams.
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
                intent.addCategory("android.intent.category.OPENABLE");
                this.activity.startActivityForResult(Intent.createChooser(intent, "Select file"), 1001);
            } else if (this.activity.currentTab == 5 || this.activity.currentTab == 6 || this.activity.currentTab == 7) {
                ArrayList<Uri> uris = new ArrayList<>();
                // Tabs 5 to 7 reach this loop whether or not anything is selected. Each record's
                // uri string is parsed into a Uri for the request.
                for (StatusRecord status : this.activity.selectedItems.values()) {
                    uris.add(Uri.parse(status.uri));
                }
                // Ask the user for write access to the selected media (Android 11 and later)
                if (Build.VERSION.SDK_INT >= 30) {
                    // On versions below 30 the click does nothing further for these tabs. On 30
                    // and later, the user's answer returns to the activity under code 1001.
                    PendingIntent createWriteRequest = MediaStore.createWriteRequest(this.activity.getApplicationContext().getContentResolver(), uris);
                    try {
                        this.activity.startIntentSenderForResult(createWriteRequest.getIntentSender(), 1001, null, 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        // A failed launch is only printed, so the user sees no prompt and no
                        // message.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public VaultFileActionListener(NewVaultManagerActivity activity) {
        this.activity = activity;
    }
}
