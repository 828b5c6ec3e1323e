package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

/**
 * Looks up the app's own resources by name, and small file and network helpers.
 */
public final class MediaStoreUtils {

    private MediaStoreUtils() {
    }

    /**
     * Dimension in pixels, or 0 when the app has no dimen of that name.
     */
    public static float getDimenByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", context.getPackageName());
        return id == 0 ? 0 : context.getResources().getDimension(id);
    }

    /**
     * The app's drawable of that name, or null when there is none.
     */
    public static Drawable getDrawableByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    /**
     * The app's drawable of that name decoded as a bitmap, or null when there is none.
     */
    public static Bitmap getBitmapFromDrawableRes(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }

    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Replaces the file of that name in the app's private files directory with the text.
     */
    public static void writeFileText(Context context, String fileName, String text) {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The text of the file of that name in the app's private files directory, or "" when there is
     * none.
     */
    public static String readFileText(Context context, String fileName) {
        try {
            return new String(Files.readAllBytes(context.getFileStreamPath(fileName).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
