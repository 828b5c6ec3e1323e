package unnamed;

import android.graphics.RectF;

/** Computes a value from the given bounds. */
public interface BoundsMeasurer {

  /**
   * Called with the bounds to measure; the result is one float.
   */
  float measure(RectF bounds);
}
