package unnamed;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import securitylock.fingerlock.features.intruder.camera.EmailInRuderModel;
import securitylock.fingerlock.features.intruder.data.IntruderProvider;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.task.ParallelAsyncTask;

/**
 * Saves a captured intruder photo in the cache, records it in the provider, then sends a report or
 * queues it for later.
 */
public class IntruderPhotoSaveTask extends ParallelAsyncTask<Void, String, Object> {
    public final CameraPreview host;
    public final byte[] photoBytes;
    public IntruderPhotoSaveTask(CameraPreview host, byte[] bytes) {
        this.host = host;
        this.photoBytes = bytes;
    }

    @Override
    public Object doInBackground(Void... params) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4, halving decode memory.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap originalBitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length, options);
        File intruderDir = new File(host.context.getExternalCacheDir(), "intruder");
        if (!intruderDir.exists()) {
            intruderDir.mkdirs();
        }
        String intruderPath = intruderDir.getAbsolutePath();
        long time = System.currentTimeMillis();
        // The file name is the capture time in milliseconds. The same value is stored as the
        // record's time.
        File imageFile = new File(intruderPath, time + ".data");
        try {
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(imageFile));
            Matrix matrix = new Matrix();
            float scaleHeight = 1;
            float scaleWidth = 1;
            // Scale is 1, so this only flips the image vertically before the 270 degree rotation
            // about its centre.
            matrix.postScale(scaleWidth, -scaleHeight);
            matrix.postRotate(270, originalBitmap.getWidth() / 2, originalBitmap.getHeight() / 2);
            Bitmap bitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
            // JPEG quality 80. The stream is closed only after the report step below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            ContentValues cv = new ContentValues();
            // An empty label becomes "Unknown" and is written back to host.label, so later uses
            // see it too.
            if (TextUtils.isEmpty(host.label)) {
                host.label = "Unknown";
            }
            cv.put("package_name", host.label);
            cv.put("path", imageFile.getAbsolutePath());
            cv.put("time", String.valueOf(time));
            Uri insert = host.context.getContentResolver().insert(AppUtils.getIntruderPhotoUri(host.getContext()), cv);
            // providerFlag is set only when the insert returns a row URI.
            if (insert != null) IntruderProvider.providerFlag = 1;
            // Offline, the file path is added to the unsent set so it can be sent later.
            if (!AppUtils.isNetworkConnected(host.context)) {
                Prefs instance = Prefs.getInstance(host.context);
                HashSet<String> set = instance.getListIntrusderUnsent();
                set.add(imageFile.getAbsolutePath());
                instance.setListIntrusderUnsent(set);
            } else {
                EmailInRuderModel emailInRuderModel = new EmailInRuderModel();
                try {
                    PackageManager packageManager = host.context.getPackageManager();
                    // The label is used as a package name. If lookup fails, as for "Unknown", the
                    // app name stays unset.
                    emailInRuderModel.setAppName((String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(host.label, 0)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                emailInRuderModel.setEmailRecipient(Prefs.getInstance(host.context).getUserMailConfirmation());
                emailInRuderModel.setVersionApp("107");
                emailInRuderModel.setImageString(AppUtils.fileToBase64(imageFile.getAbsolutePath()));
                emailInRuderModel.setTime(new SimpleDateFormat("HH:mm MMM dd,yyyy").format(new Date(time)));
                host.sendIntruderReport(emailInRuderModel, imageFile.getAbsolutePath());
            }
            try {
                outputStream.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }
}
