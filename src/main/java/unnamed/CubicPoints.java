/*
 * Holds two elbow points and an end point of a cubic segment; the empty constructor makes fresh
 * zeroed PointFs, while the other keeps the caller's objects, sharing later edits.
 */
package unnamed;

import android.graphics.PointF;

public class CubicPoints {
    public final PointF endPoint;
    public final PointF segmentEndElbow;
    public final PointF segmentStartElbow;

    public CubicPoints() {
        this.segmentStartElbow = new PointF();
        this.segmentEndElbow = new PointF();
        this.endPoint = new PointF();
    }

    public CubicPoints(PointF segmentStartElbow2, PointF segmentEndElbow2, PointF endPoint2) {
        this.segmentStartElbow = segmentStartElbow2;
        this.segmentEndElbow = segmentEndElbow2;
        this.endPoint = endPoint2;
    }
}
