/*
 * A Path carrying public drawing state (a point list, a moved flag, a threshold and lastPoint);
 * lineToLast adds a segment to lastPoint.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;

public class PointPath extends Path {

    public boolean moved;
    public ArrayList<Point> points = new ArrayList<Point>();
    public float threshold = -1;
    public Point lastPoint = new Point();


    public void lineToLast() {
        lineTo(lastPoint.x,lastPoint.y);
    }

}
