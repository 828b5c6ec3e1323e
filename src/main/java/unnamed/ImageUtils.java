/*
 * Static helpers for images and screen geometry: dp conversion with the system display density, a
 * choice of storage directory, EXIF rotation lookup, bitmap cropping, rotation and allocation with
 * out-of-memory retries, and random numbers from one shared Random. The cropping and rotating
 * methods recycle their input whenever they return a different bitmap, so after those calls
 * callers must use only the returned bitmap.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public class ImageUtils {
    public static final float density;
    public static final Canvas canvas;
    public static Random random;
    public static int counter;

    static {
        // Read once from system resources when the class loads.
        density = Resources.getSystem().getDisplayMetrics().density;
        canvas = new Canvas();
        ImageUtils.random = new Random();
    }

    public static int dpToPx(final int value) {
        // Example: with density 2.625, 16 dp gives round(42.0) = 42 px.
        return Math.round(value * ImageUtils.density);
    }

    public static File getStorageDir(final Context context) {
        String absolutePath = "";
        // The external storage root is used only below API 23 and only when its state is
        // "mounted"; otherwise the app's internal files directory is used. The subdirectory named
        // by app_name is not created here.
        if (Build.VERSION.SDK_INT < 23 && "mounted".equals(Environment.getExternalStorageState())) {
            absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        if (TextUtils.isEmpty(absolutePath)) {
            absolutePath = context.getFilesDir().getAbsolutePath();
        }
        return new File(absolutePath, context.getString(R.string.app_name));
    }

    public static int getExifRotation(final String path) {
        int attributeInt;
        try {
            // EXIF orientation values 3, 6 and 8 map to 180, 90 and 270 degrees. Any other value,
            // a missing tag (default 1) or a read failure gives 0.
            attributeInt = new ExifInterface(path).getAttributeInt("Orientation", 1);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return 0;
        }
        if (attributeInt != 3) {
            if (attributeInt != 6) {
                if (attributeInt != 8) {
                    return 0;
                }
                return 270;
            }
            else {
                return 90;
            }
        }
        else {
            return 180;
        }
    }

    public static int randomInt(final int bound) {
        return ImageUtils.random.nextInt(bound);
    }

    public static Point randomPoint(final Context context) {
        // Returns (0,0) without a window manager. Otherwise x is drawn below the shorter screen
        // side and y below the longer one, matching the portrait order of getScreenSize.
        final WindowManager windowManager = (WindowManager)context.getSystemService("window");
        if (windowManager == null) {
            return new Point();
        }
        final Display defaultDisplay = windowManager.getDefaultDisplay();
        final Point point = new Point();
        defaultDisplay.getSize(point);
        final Random random = new Random();
        return new Point(random.nextInt(Math.min(point.x, point.y)), random.nextInt(Math.max(point.x, point.y)));
    }

    public static Bitmap cropBitmap(final Context context, final Bitmap bitmap, final int targetWidth, final int targetHeight, final float offsetFraction) {
        Bitmap cropped = null;
        if (bitmap == null) {
            return null;
        }
        float targetSide;
        int bitmapSide;
        if (bitmap.getWidth() < bitmap.getHeight()) {
            targetSide = targetWidth;
            bitmapSide = bitmap.getWidth();
        }
        else {
            targetSide = targetHeight;
            bitmapSide = bitmap.getHeight();
        }
        final float initialScale = targetSide / bitmapSide;
        final Matrix matrix = new Matrix();
        matrix.setScale(initialScale, initialScale);
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        Matrix scaleMatrix;
        // Compares aspect ratios: a wider source is scaled to the target height, otherwise to the
        // target width, so the scaled image covers the target and any excess lies on one axis.
        // Scales from 0.9 to 1.0 keep the original bitmap unscaled.
        if ((float)width / height > (float)targetWidth / targetHeight) {
            final float heightScale = targetHeight / (float)height;
            if (heightScale >= 0.9f && heightScale <= 1.0f) {
                scaleMatrix = null;
            }
            else {
                matrix.setScale(heightScale, heightScale);
                scaleMatrix = matrix;
            }
        }
        else {
            final float widthScale = targetWidth / (float)width;
            if (widthScale >= 0.9f && widthScale <= 1.0f) {
                scaleMatrix = null;
            }
            else {
                matrix.setScale(widthScale, widthScale);
                scaleMatrix = matrix;
            }
        }
        Bitmap scaled;
        if (scaleMatrix != null) {
            scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, scaleMatrix, true);
        }
        else {
            scaled = bitmap;
        }
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        // The excess on each axis, floored at 0, places the crop: offsetFraction 0 takes the left
        // or top edge and 0.5 the center. Example: 2000x1000 to 500x500 scales by 0.5 to 1000x500,
        // the excess width is 500, so 0.5 crops from x=250.
        final int extraWidth = Math.max(0, scaled.getWidth() - targetWidth);
        final int extraHeight = Math.max(0, scaled.getHeight() - targetHeight);
        final Bitmap result = Bitmap.createBitmap(scaled, (int)(extraWidth * offsetFraction), (int)(extraHeight * offsetFraction), targetWidth, targetHeight);
        if (result != scaled) {
            scaled.recycle();
        }
        cropped = result;
        return cropped;
    }

    public static int randomBetween(final int first, final int second) {
        // The result lies from min up to but not including max. Equal arguments give nextInt(0),
        // which throws IllegalArgumentException. Example: (3, 7) yields 3 to 6.
        return Math.min(first, second) + ImageUtils.random.nextInt(Math.abs(first - second));
    }

    public static Point getScreenSize(final Context context) {
        final WindowManager windowManager = (WindowManager)context.getSystemService("window");
        if (windowManager == null) {
            return new Point();
        }
        final Display defaultDisplay = windowManager.getDefaultDisplay();
        final Point point = new Point();
        defaultDisplay.getSize(point);
        // Orders the size as (shorter, longer) whatever the rotation; returns (0,0) when no window
        // manager is available.
        return new Point(Math.min(point.x, point.y), Math.max(point.x, point.y));
    }

    public static Bitmap rotateBitmap(final int degrees, final Bitmap bitmap) {
        // Null, zero degrees, a zero-sized bitmap or an OutOfMemoryError each return the input
        // unchanged; a rotated copy replaces the input and recycles it.
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Bitmap rotated;
        try {
            if (bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                final Matrix matrix = new Matrix();
                matrix.postRotate((float)degrees);
                rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (bitmap != rotated && !bitmap.isRecycled()) {
                    bitmap.recycle();
                    return rotated;
                }
                return rotated;
            }
            return bitmap;
        }
        catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            rotated = bitmap;
            return rotated;
        }
    }

    public static Bitmap createBitmapWithRetry(final int width, final int height, final Bitmap.Config config, int attempts) {
        Bitmap bitmap;
        do {
            bitmap = null;
            // Returns null once attempts reach 0 or either size is not positive; each failed try
            // costs one attempt, after a gc request. Example: attempts 3 with every allocation
            // failing tries three times and returns null.
            if (attempts <= 0 || width <= 0 || height <= 0) {
                break;
            }
            final int remaining = attempts - 1;
            try {
                bitmap = Bitmap.createBitmap(width, height, config);
                attempts = remaining;
            }
            catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
                System.gc();
                attempts = remaining;
                continue;
            }
            break;
        } while (true);
        return bitmap;
    }
}
