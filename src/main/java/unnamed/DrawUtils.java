/*
 * Static drawing helpers: bitmap scaling, saving a layer across API levels, trimming a path to a
 * fractional start and end window, cached system density, quiet closing and matrix scale.
 * Per-thread PathMeasure, Path and float[] objects are reused between calls. After the first call
 * on a thread, trimming and reading the scale allocate no new scratch objects.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Build;

import java.io.Closeable;

public final class DrawUtils {
  /**
   * Each scratch object is thread-local because the helpers overwrite it during a call; one shared
   * instance would mix results between threads.
   */
  public static final ThreadLocal<PathMeasure> measureLocal =
      new ThreadLocal<PathMeasure>() {
        @Override public PathMeasure initialValue() {
          return new PathMeasure();
        }
      };

  public static final ThreadLocal<Path> pathLocal =
      new ThreadLocal<Path>() {
        @Override public Path initialValue() {
          return new Path();
        }
      };

  public static final ThreadLocal<Path> tempPathLocal =
      new ThreadLocal<Path>() {
        @Override public Path initialValue() {
          return new Path();
        }
      };

  public static final ThreadLocal<float[]> floatsLocal =
      new ThreadLocal<float[]>() {
        @Override public float[] initialValue() {
          return new float[4];
        }
      };

  public static final float HALF_SQRT2 = (float) (Math.sqrt(2) / 2);

  public static float density = -1;

  /**
   * Returns the same bitmap when the size already matches. Otherwise it returns a new scaled
   * bitmap and recycles the input, so the caller must not draw the passed bitmap afterwards.
   */
  public static Bitmap scaleBitmap(Bitmap bitmap, int dst_w, int dst_h) {
    if (bitmap.getWidth() == dst_w && bitmap.getHeight() == dst_h) {
      return bitmap;
    }
    Bitmap old = bitmap;
    bitmap = Bitmap.createScaledBitmap(bitmap, dst_w, dst_h, true);
    old.recycle();
    return bitmap;
  }

  public static void saveLayer(Canvas canvas, RectF bounds, Paint paint, int hibernationEligible) {
    Trace2.beginSection("Utils#saveLayer");
    // Below API 23 the three-argument saveLayer with save flags is used; from 23 the flags are not
    // passed and the two-argument form is called.
    if (Build.VERSION.SDK_INT < 23) {
      canvas.saveLayer(bounds, paint, hibernationEligible);
    } else {
      canvas.saveLayer(bounds, paint);
    }
    Trace2.endSection("Utils#saveLayer");
  }

  public static void applyTrimPath(Path path, float startValue, float endValue, float offsetValue) {
    Trace2.beginSection("applyTrimPathIfNeeded");
    PathMeasure pathMeasure = measureLocal.get();
    Path trimPathPath = pathLocal.get();
    Path trimPathEffectPath = tempPathLocal.get();

    // The path must be measured before the early returns, because the length check below needs it.
    pathMeasure.setPath(path, false);
    float length = pathMeasure.getLength();
    // Start 1 with end 0 leaves the path as it is. So does a path shorter than one unit, or an end
    // about one full length past the start.
    if (startValue == 1f && endValue == 0f) {
      Trace2.endSection("applyTrimPathIfNeeded");
      return;
    }
    if (length < 1f || Math.abs(endValue - startValue - 1) < 0.01) {
      Trace2.endSection("applyTrimPathIfNeeded");
      return;
    }

    // Example: length 100, start 0.2, end 0.6, offset 0.5 gives 20..60 shifted to 70..110. Because
    // the end passes the length, segment 70..110 (clamped by PathMeasure to 70..100) is taken and
    // 0..10 is appended.
    float start = startValue * length;
    float end = endValue * length;
    float newStart = Math.min(start, end);
    float newEnd = Math.max(start, end);

    float offset = offsetValue * length;
    newStart += offset;
    newEnd += offset;

    // If the trim path has rotated around the path, we need to shift it back.
    if (newStart >= length && newEnd >= length) {
      newStart = MiscUtils.floorMod(newStart, length);
      newEnd = MiscUtils.floorMod(newEnd, length);
    }

    // A negative end is wrapped on its own; for example, -30 becomes 70 on length 100, which can
    // place the start after the end.
    if (newStart < 0) {
      newStart = MiscUtils.floorMod(newStart, length);
    }
    if (newEnd < 0) {
      newEnd = MiscUtils.floorMod(newEnd, length);
    }

    // If the start and end have the same value then the path will be empty.
    // Just return an empty path if the start and end are the same.
    if (newStart == newEnd) {
      path.reset();
      Trace2.endSection("applyTrimPathIfNeeded");
      return;
    }

    // If the trim path starts with a value > end, then it will wrap around the end of
    // the path. We need to draw the skPath twice in this case.
    if (newStart >= newEnd) {
      newStart -= length;
    }
    trimPathPath.reset();
    pathMeasure.getSegment(newStart, newEnd, trimPathPath, true);

    // Only one branch can apply: the end overshoots the length only when the start was not moved
    // below zero.
    if (newEnd > length) {
      trimPathEffectPath.reset();
      pathMeasure.getSegment(0, newEnd % length, trimPathEffectPath, true);
      trimPathPath.addPath(trimPathEffectPath);
    } else if (newStart < 0) {
      trimPathEffectPath.reset();
      pathMeasure.getSegment(length + newStart, length, trimPathEffectPath, true);
      trimPathPath.addPath(trimPathEffectPath);
    }
    // set replaces the caller's path contents, so the trim is applied in place.
    path.set(trimPathPath);
    Trace2.endSection("applyTrimPathIfNeeded");
  }

  /**
   * The value is read once and cached; -1 means not yet read. It comes from the system resources,
   * not from any particular context.
   */
  public static float getDensity() {
    if (density == -1) {
      density = Resources.getSystem().getDisplayMetrics().density;
    }
    return density;
  }

  /**
   * Null is ignored and checked exceptions from close are swallowed, but RuntimeExceptions still
   * propagate.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (RuntimeException e) {
        throw e;
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * Get the scale factor of a matrix.
   */
  public static float getMatrixScale(Matrix matrix) {
    // Maps the origin and a unit diagonal vector, then measures the mapped length. A uniform scale
    // of 2 maps (0.707, 0.707) to (1.414, 1.414), which has length 2. Translation cancels out
    // because the origin moves too. Rotation leaves the length unchanged.
    float[] vec = floatsLocal.get();
    vec[0] = 0;
    vec[1] = 0;
    vec[2] = HALF_SQRT2;
    vec[3] = HALF_SQRT2;
    matrix.mapPoints(vec);

    return (float) Math.hypot(vec[2] - vec[0], vec[3] - vec[1]);
  }
}
