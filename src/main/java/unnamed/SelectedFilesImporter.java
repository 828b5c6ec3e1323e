/*
 * Completable source that imports the files carried by an intent into the activity, then exports
 * its database and completes. A single URI from getData takes priority; otherwise each ClipData
 * item is imported in order.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.io.IOException;
import java.util.Objects;

import securitylock.fingerlock.features.android11.NewVaultManagerActivity;

public final class SelectedFilesImporter implements CompletableOnSubscribe {
    public final NewVaultManagerActivity activity;
    public final Intent intent;

    public SelectedFilesImporter(NewVaultManagerActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void subscribe(CompletableEmitter taskToken) throws IOException {
        NewVaultManagerActivity activity = this.activity;
        Intent data = this.intent;
        Objects.requireNonNull(activity);
        if (data.getData() == null) {
            ClipData clipData = data.getClipData();
            if (clipData == null) {
                // With neither a data URI nor ClipData, the emitter fails and nothing is imported
                // or exported.
                taskToken.tryOnError(new NullPointerException("No selected uris"));
                return;
            }
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                try {
                    activity.importFile(uri);
                } catch (IOException e) {
                    // A failed import goes to tryOnError, but the loop goes on with the remaining
                    // items. An emitter stops at its first terminal event, so later errors and the
                    // final onComplete do not reach downstream.
                    taskToken.tryOnError(e);
                }
            }
        } else {
            Uri uri2 = data.getData();
            try {
                activity.importFile(uri2);
            } catch (IOException e2) {
                taskToken.tryOnError(e2);
            }
        }
        // The export runs even after an import error, as long as a data URI or ClipData was
        // present.
        activity.exportDatabase();
        taskToken.onComplete();
    }
}
