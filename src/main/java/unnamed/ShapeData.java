/*
 * Holds a path shape as a start vertex, a closed flag and a list of cubic curve segments; the
 * constructor copies the list, so later changes to the caller's list do not reach it.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class ShapeData {
   public PointF vertex;
   public boolean closed;
   public final List<CubicPoints> curves;

   public ShapeData(PointF vertex, boolean closed, List<CubicPoints> curves) {
      this.vertex = vertex;
      this.closed = closed;
      this.curves = new ArrayList(curves);
   }

   public ShapeData() {
      this.curves = new ArrayList();
   }

   @Override
   public String toString() {
      StringBuilder builder = LogStrings.newBuilder("ShapeData{numCurves=");
      builder.append(this.curves.size());
      // No separator precedes "closed=", so three curves on a closed shape print as
      // ...numCurves=3closed=true}.
      builder.append("closed=");
      builder.append(this.closed);
      builder.append('}');
      return builder.toString();
   }
}
