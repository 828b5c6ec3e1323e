/*
 * Builds the email payloads for intruder photos and emits them as one list through a Single. It
 * queries the intruder photo provider newest first and keeps only rows whose path is in the
 * tracked set. For each kept row it fills in the app label, recipient, image data and a formatted
 * time.
 */
package unnamed;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import securitylock.fingerlock.features.intruder.camera.EmailInRuderModel;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.services.LockService;

public final class IntruderEmailLoader implements SingleOnSubscribe<List<EmailInRuderModel>> {
    public final LockService service;
    public final HashSet trackedPaths;

    public IntruderEmailLoader(LockService lockService, HashSet hashSet) {
        this.service = lockService;
        this.trackedPaths = hashSet;
    }

    @Override
    public final void subscribe(SingleEmitter<List<EmailInRuderModel>> emitter) {
        LockService lockService = this.service;
        HashSet<String> trackedSet = this.trackedPaths;
        Objects.requireNonNull(lockService);
        // Works on a copy taken at subscribe time, so later changes to the shared set do not
        // affect this pass.
        HashSet<String> paths = new HashSet<>(trackedSet);
        ArrayList<EmailInRuderModel> models = new ArrayList<>();
        // The columns are requested as _id, package_name, path, time, which the getString calls
        // below read as indexes 0 to 3.
        Cursor cursor = lockService.getContentResolver().query(AppUtils.getIntruderPhotoUri(lockService), new String[]{"_id", "package_name", "path", "time"}, null, null, "_id DESC");
        // A null or empty cursor skips the loop, and an empty list is emitted.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(2);
                if (paths.contains(path)) {
                    EmailInRuderModel emailInRuderModel = new EmailInRuderModel();
                    try {
                        // If the package cannot be resolved, the error is printed and the model is
                        // still added, without an app name.
                        emailInRuderModel.setAppName((String) lockService.getPackageManager().getApplicationLabel(lockService.getPackageManager().getApplicationInfo(cursor.getString(1), 0)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    emailInRuderModel.setEmailRecipient(Prefs.getInstance(lockService).getUserMailConfirmation());
                    emailInRuderModel.setVersionApp("107");
                    // The image is read from the row's file path and stored as a Base64 string.
                    emailInRuderModel.setImageString(AppUtils.fileToBase64(cursor.getString(2)));
                    // The time column holds epoch milliseconds as text and is formatted in the
                    // device's default locale as hour:minute, then month abbreviation, day and
                    // year.
                    emailInRuderModel.setTime(new SimpleDateFormat("HH:mm MMM dd,yyyy").format(new Date(Long.parseLong(cursor.getString(3)))));
                    models.add(emailInRuderModel);
                }
            }
        }
        // The close is wrapped separately so a failure there cannot prevent the list from being
        // emitted.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        emitter.onSuccess(models);
    }
}
