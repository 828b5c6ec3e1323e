/*
 * Factory methods that each build a new PathInterpolator from one quadratic control point, two
 * cubic control points or a Path; the arguments pass through unchanged.
 */
package unnamed;

import android.graphics.Path;
import android.view.animation.PathInterpolator;

public class PathInterpolators {
   public static PathInterpolator createQuad(float controlX, float controlY) {
      return new PathInterpolator(controlX, controlY);
   }

   public static PathInterpolator createFromPath(Path path) {
      return new PathInterpolator(path);
   }

   public static PathInterpolator createCubic(float controlX1, float controlY1, float controlX2, float controlY2) {
      return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
   }
}
