/*
 * Prepares a shattered-glass effect over a view and runs it as a 700 ms accelerating float
 * animation from 0 to 1. All geometry is built once in the constructor: twelve rays leave the
 * origin point toward the edges of the view's visible rectangle, long rays become jittered
 * polylines, neighbouring rays are joined along the rectangle border into closed shard paths, and
 * each path whose bitmap can be allocated is rendered with a soft shadow and the view's pixels. It
 * also prepares a saturated full-view shader paint and rebuilds straight rays through a jittered
 * midpoint. The results stay in public fields, and start() also invalidates the host so it
 * redraws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.Arrays;

public class ShardAnimator extends ValueAnimator {
    /**
     * SCALE and APART_DISTANCE are dp values converted with ImageUtils.dpToPx where used;
     * BACKGROUND_ALPHA of 204 out of 255 draws shard content at about 80 percent opacity.
     */
    private static final int
            SHARD_COUNT = 12,
            APART_DISTANCE = 9,
            SCALE = 200,
            BASE_TIME = 700,
            FRAGMENT_SHADOW_COLOR = 0xff333333,
            BACKGROUND_ALPHA = 204;
    public AnimatorFactory host;
    public View anchorView;
    public Bitmap bitmap;
    /**
     * After construction this holds the origin relative to the host, and because the caller's
     * Point is changed in place, the caller sees that change too.
     */
    public Point origin;
    public EmptyMarker config;
    /**
     * Origin measured from the top-left of the view's visible rectangle; used to line up the view
     * bitmap with shard coordinates, which are origin-relative.
     */
    public int offsetX, offsetY;
    public ShardBitmap[] shardBitmaps;
    public Paint shaderPaint;
    public ArrayList<Path> shardPaths;
    public Path path;
    public PathMeasure measure;
    /**
     * One ray per slot in increasing angle order; threshold and moved are set on each during
     * construction.
     */
    public PointPath[] segments;
    /**
     * Only slots whose ray pair took the split branch get a cut line and an offset; the rest stay
     * null and 0.
     */
    public Path[] gapPaths;
    public int[] offsets;
    public int scale;
    public int step = 1;
    public boolean clipEnabled = true;
    public boolean overlapEnabled = true;

    public ShardAnimator(AnimatorFactory host, View view, Bitmap bitmap, Point origin, EmptyMarker config) {
        this.host = host;
        this.anchorView = view;
        this.bitmap = bitmap;
        this.origin = origin;
        this.config = config;
        shardPaths = new ArrayList<>();
        path = new Path();
        measure = new PathMeasure();
        segments = new PointPath[SHARD_COUNT];
        gapPaths = new Path[SHARD_COUNT];
        offsets = new int[SHARD_COUNT];

        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        scale = SCALE;

        // getGlobalVisibleRect gives screen coordinates, so origin (300, 500) with r (100, 200,
        // 700, 1200) yields offsets (200, 300); r is then shifted to (-200, -300, 400, 700), with
        // non-positive left and top while the origin is inside.
        offsetX = origin.x - r.left;
        offsetY = origin.y - r.top;
        // 以origin为坐标原点
        r.offset(-origin.x, -origin.y);
        // 记录origin相对于host的位置
        Rect r2 = new Rect();
        // The host's visible rectangle converts origin to host coordinates, the space later used
        // to place shard bitmaps.
        host.getGlobalVisibleRect(r2);
        origin.x -= r2.left;
        origin.y -= r2.top;

        // Every ray starts at (0, 0), the origin.
        PointPath[] lines = new PointPath[SHARD_COUNT];
        for (int i = 0; i < SHARD_COUNT; i++) {
            lines[i] = new PointPath();
            lines[i].moveTo(0, 0);
        }
        // 以origin为原点, 计算各条线的终点, 终点均落在边界上
        // 第一条线与距离最远的边界相交, 交点随机
        {
            PointPath l = lines[0];
            // Distances from the origin to the left, top, right and bottom edges; the example
            // gives 200, 300, 400 and 700, so index 3 (bottom) wins, and ties keep the earlier
            // edge because the test is strict.
            int[] distances = {-r.left, -r.top, r.right, r.bottom};
            int max = -1;
            int maxIndex = 0;
            for (int i = 0; i < 4; i++) {
                if (distances[i] > max) {
                    max = distances[i];
                    maxIndex = i;
                }
            }
            // The end lands on the chosen edge at a random offset from ImageUtils.randomInt, with
            // its other coordinate exactly on the edge, which addRectEdges relies on.
            switch (maxIndex) {
                case 0:
                    l.lastPoint.set(r.left, r.top + ImageUtils.randomInt(r.height()));
                    break;
                case 1:
                    l.lastPoint.set(r.left + ImageUtils.randomInt(r.width()), r.top);
                    break;
                case 2:
                    l.lastPoint.set(r.right, r.top + ImageUtils.randomInt(r.height()));
                    break;
                case 3:
                    l.lastPoint.set(r.left + ImageUtils.randomInt(r.width()), r.bottom);
            }
            l.lineToLast();
        }
        // Negating y turns the downward screen axis upward, so k is the mathematical slope and
        // atan gives -90 to 90 degrees; an end with x of 0 gives an infinite slope and ±90.
        float k = -lines[0].lastPoint.y / (float) lines[0].lastPoint.x;
        int angle = (int) Math.toDegrees(Math.atan(k)); // 以锐角形式表示
        // 象限分界线
        int[] angleArr = {(int) Math.toDegrees(Math.atan(-r.top / (float) r.right)),
                (int) Math.toDegrees(Math.atan(-r.top / (float) -r.left)),
                (int) Math.toDegrees(Math.atan(r.bottom / (float) -r.left)),
                (int) Math.toDegrees(Math.atan(r.bottom / (float) r.right))};
        // 转为实际角度
        if (lines[0].lastPoint.x < 0) {
            angle += 180;
        } else if (lines[0].lastPoint.x > 0 && lines[0].lastPoint.y > 0) {
            angle += 360; // 第四象限
        }
        // 在均分各个角的基础上随机调整次均分线
        int averageAngle = 360 / SHARD_COUNT;
        for (int i = 1; i < SHARD_COUNT; i++) {
            // The unjittered angle advances from the first ray, so the random turns do not
            // accumulate from ray to ray.
            angle += averageAngle;
            if (angle >= 360) {
                angle -= 360;
            }
            // -10~10
            int halfAA = averageAngle / 3;
            int turn = angle + ImageUtils.randomBetween(-halfAA, halfAA);
            if (turn >= 360) {
                turn -= 360;
            } else if (turn < 0) {
                turn += 360;
            }
            PointPath l = lines[i];
            // Same sign flip as for the first ray, giving the screen-space slope used to intersect
            // the rectangle edges.
            k = -(float) Math.tan(Math.toRadians(turn));
            int x = 0, y = 0;
            // Per quadrant, a ray steeper than the corner angle hits the top or bottom edge with x
            // from y / k, a shallower one hits the side with y from x * k, and an equal angle
            // lands on the corner; turn 50 against corner angle 36 hits the top at y -300 with k
            // about -1.19, so x is 251.
            if (turn >= 0 && turn < 90) {
                if (turn >= angleArr[0]) {
                    if (turn > angleArr[0]) {
                        y = r.top;
                        x = (int) (y / k);
                    } else {
                        x = r.right;
                        y = r.top;
                    }
                } else {
                    x = r.right;
                    y = (int) (x * k);
                }
            } else if (turn > 90 && turn <= 180) {
                int t = 180 - turn;
                if (t >= angleArr[1]) {
                    if (t > angleArr[1]) {
                        y = r.top;
                        x = (int) (y / k);
                    } else {
                        x = r.left;
                        y = r.top;
                    }
                } else {
                    x = r.left;
                    y = (int) (x * k);
                }
            } else if (turn > 180 && turn < 270) {
                int t = turn - 180;
                if (t >= angleArr[2]) {
                    if (t > angleArr[2]) {
                        y = r.bottom;
                        x = (int) (y / k);
                    } else {
                        x = r.left;
                        y = r.bottom;
                    }
                } else {
                    x = r.left;
                    y = (int) (x * k);
                }
            } else if (turn > 270 && turn < 360) {
                int t = 360 - turn;
                if (t >= angleArr[3]) {
                    if (t > angleArr[3]) {
                        y = r.bottom;
                        x = (int) (y / k);
                    } else {
                        x = r.right;
                        y = r.bottom;
                    }
                } else {
                    x = r.right;
                    y = (int) (x * k);
                }
            } else if (turn == 90) {
                y = r.top;
            } else if (turn == 270) {
                y = r.bottom;
            }
            l.lastPoint.set(x, y);
            l.lineToLast();
        }
        // 原本的线过长, 需要细分
        PathMeasure measure2 = new PathMeasure();
        for (int i = 0; i < SHARD_COUNT; i++) {
            segments[i] = new PointPath();
            segments[i].moveTo(0, 0);
            segments[i].lastPoint = lines[i].lastPoint;
            measure2.setPath(lines[i], false);
            float length = measure2.getLength();
            if (length > ImageUtils.dpToPx(scale + scale / 2)) {
                // moved false marks a subdivided ray; the midpoint pass at the end skips these and
                // rebuilds only straight rays.
                segments[i].moved = false;
                float[] points = new float[2];
                measure2.getPosTan(ImageUtils.dpToPx(scale), points, null);
                segments[i].lineTo(points[0], points[1]);
                // points records vertices without the origin, so the reverse walks below stop at
                // the vertex nearest the origin.
                segments[i].points.add(new Point((int) points[0], (int) points[1]));
                int step = ImageUtils.dpToPx(scale + scale / 2);
                for (int j = step; j < length; j += ImageUtils.dpToPx(scale)) {
                    measure2.getPosTan(j, points, null);
                    int x = (int) (points[0] + ImageUtils.randomBetween(-ImageUtils.dpToPx(3), ImageUtils.dpToPx(2)));
                    int y = (int) (points[1] + ImageUtils.randomBetween(-ImageUtils.dpToPx(2), ImageUtils.dpToPx(3)));
                    segments[i].lineTo(x, y);
                    segments[i].points.add(new Point(x, y));
                }
                segments[i].lineToLast();
            } else {
                // 直接使用原始线
                segments[i] = lines[i];
                segments[i].moved = true;
            }
            // Appending the edge point last lets shard building read the final entry of points as
            // the ray's end on the border.
            segments[i].points.add(segments[i].lastPoint);
        }

        // 计算碎片形状, 并保存
        int minApartPixel = scale * 7 / 9;
        int maxApartPixel = (int) (scale * 1.1);
        PathMeasure prevMeasure = new PathMeasure();
        PathMeasure measure1 = new PathMeasure();
        for (int i = 0, almostException = 0, distance = 0; i < SHARD_COUNT; i++) {
            // Every ray starts with a 220 dp threshold; straight rays get half their length
            // instead at the end.
            segments[i].threshold = ImageUtils.dpToPx(maxApartPixel);
            // 同一个distance会被连续的几条线复用
            if (almostException > 0) {
                almostException--;
            } else {
                distance = ImageUtils.randomBetween(ImageUtils.dpToPx(minApartPixel), ImageUtils.dpToPx(scale));
                almostException = ImageUtils.randomInt(3);
            }
            // The previous ray wraps, so ray 0 pairs with ray 11 and the twelve wedges close the
            // full circle.
            int last = i - 1 < 0 ? SHARD_COUNT - 1 : i - 1;
            measure1.setPath(segments[i], false);
            prevMeasure.setPath(segments[last], false);
            // When both rays reach past the cut distance the wedge splits into an outer shard and
            // a small triangle at the origin; otherwise it stays one shard from the origin out to
            // the border.
            if (overlapEnabled && measure1.getLength() > distance && prevMeasure.getLength() > distance) {
                float[] prevPoints = new float[2];
                float[] thisPoints = new float[2];
                // A small random amount of at least 1, kept per slot alongside the cut line in
                // gapPaths.
                offsets[i] = ImageUtils.randomInt(ImageUtils.dpToPx(1)) + 1;
                gapPaths[i] = new Path();
                // prevPoints receives the cut point on the current ray and thisPoints the cut
                // point on the previous ray; the gap line joins them.
                measure1.getPosTan(distance, prevPoints, null);
                gapPaths[i].moveTo(prevPoints[0], prevPoints[1]);
                prevMeasure.getPosTan(distance, thisPoints, null);
                gapPaths[i].lineTo(thisPoints[0], thisPoints[1]);

                // 截取上一条线distance之后的部分
                Path shard = new Path();
                prevMeasure.getSegment(distance, prevMeasure.getLength(), shard, true);
                shard.rLineTo(0, 0);

                // 沿边界连接到当前线的终点
                addRectEdges(shard, segments[last].lastPoint, segments[i].points.get(segments[i].points.size() - 1), r);
                // 逆序连接当前线上的点, 跳过终点
                for (int j = segments[i].points.size() - 2; j >= 0; j--) {
                    shard.lineTo(segments[i].points.get(j).x, segments[i].points.get(j).y);
                }
                // Closing through both cut points makes the straight cut line the outer shard's
                // inner edge, the same edge the triangle below uses.
                shard.lineTo(prevPoints[0], prevPoints[1]);
                shard.lineTo(thisPoints[0], thisPoints[1]);
                shard.close();

                shardPaths.add(shard);
                // 两条线之间靠近原点的三角形碎片
                Path gap = new Path();
                gap.moveTo(0, 0);
                gap.lineTo(thisPoints[0], thisPoints[1]);
                gap.lineTo(prevPoints[0], prevPoints[1]);
                gap.close();
                shardPaths.add(gap);
            } else {
                // The whole previous ray, from the origin, starts the shard, and close() returns
                // to the origin.
                Path shard = new Path(segments[last]);
                addRectEdges(shard, segments[last].lastPoint, segments[i].points.get(segments[i].points.size() - 1), r);
                for (int j = segments[i].points.size() - 2; j >= 0; j--) {
                    shard.lineTo(segments[i].points.get(j).x, segments[i].points.get(j).y);
                }
                shard.close();

                shardPaths.add(shard);
            }
        }

        // 把各碎片Path绘制为Bitmap
        shardBitmaps = new ShardBitmap[shardPaths.size()];
        Paint paint = new Paint();
        Matrix matrix = new Matrix();
        Canvas canvas = new Canvas();
        for (int i = 0; i < shardBitmaps.length; i++) {
            // 阴影半径, 同时作为bitmap四周的留白
            int apartDP = ImageUtils.randomBetween(ImageUtils.dpToPx(2), ImageUtils.dpToPx(APART_DISTANCE));
            Path path = shardPaths.get(i);
            RectF bound = new RectF();
            path.computeBounds(bound, true);
            // The bitmap covers the shard's bounds plus the padding on every side, using two bytes
            // per pixel with ARGB_4444.
            Bitmap shardBitmap = ImageUtils.createBitmapWithRetry((int) bound.width() + apartDP * 2,
                    (int) bound.height() + apartDP * 2, Bitmap.Config.ARGB_4444, 1);
            // A failed allocation leaves a placeholder at position -1 with no bitmap, so the array
            // has no null entries for the sort.
            if (shardBitmap == null) {
                shardBitmaps[i] = new ShardBitmap(-1, -1, null, apartDP);
                continue;
            }
            // Shard bounds are origin-relative, so adding the host-relative origin and subtracting
            // the padding gives the bitmap's top-left in host coordinates.
            shardBitmaps[i] = new ShardBitmap((int) bound.left + origin.x - apartDP,
                    (int) bound.top + origin.y - apartDP, shardBitmap, apartDP);

            canvas.setBitmap(shardBitmaps[i].bitmap);

            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // 对齐原bitmap中的位置
            matrix.reset();
            // bound.left + offsetX is the shard's left edge in view coordinates; with bound.left
            // -200, offsetX 200 and apartDP 10 the shift is 10, so view column 0 lands at bitmap
            // column 10, where the shard's left edge is drawn.
            matrix.setTranslate(-bound.left - offsetX + apartDP, -bound.top - offsetY + apartDP);
            bitmapShader.setLocalMatrix(matrix);

            paint.reset();

            path = new Path();
            // The same shift as the shader, so the shape sits inside the padding and lines up with
            // the pixels it samples.
            path.addPath(shardPaths.get(i), -bound.left + apartDP, -bound.top + apartDP);

            paint.setStyle(Paint.Style.FILL);
            paint.setShadowLayer(apartDP, 0, 0, FRAGMENT_SHADOW_COLOR);
            // The first pass fills the shape with a shadow as wide as the padding.
            canvas.drawPath(path, paint);

            // 用XOR清除路径内的填充, 只保留阴影
            paint.setShadowLayer(0, 0, 0, 0);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
            canvas.drawPath(path, paint);

            // 绘制源
            paint.setXfermode(null);
            paint.setShader(bitmapShader);
            paint.setAlpha(BACKGROUND_ALPHA);
            // With the XOR mode cleared, the shape is filled from the view bitmap at alpha 204, so
            // the shadow shows only outside the outline.
            canvas.drawPath(path, paint);
        }
        // Orders the shards, placeholders included, by ShardBitmap's own comparison.
        Arrays.sort(shardBitmaps);

        // A second paint for the whole view: its shader is shifted a further -10 px in x and -7 px
        // in y, and the color matrix multiplies red, green and blue by 2.5 and adds 100 while
        // keeping alpha, so a channel of 40 becomes 200 and one of 100 clamps to 255.
        shaderPaint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        matrix = new Matrix();
        matrix.setTranslate(-offsetX - 10, -offsetY - 7);
        bitmapShader.setLocalMatrix(matrix);
        ColorMatrix saturation = new ColorMatrix();
        float s = 2.5f, m = 100f;
        saturation.set(new float[]{s, 0, 0, 0, m, 0, s, 0, 0, m, 0, 0, s, 0, m, 0, 0, 0, 1, 0});
        shaderPaint.setColorFilter(new ColorMatrixColorFilter(saturation));
        shaderPaint.setShader(bitmapShader);
        shaderPaint.setStyle(Paint.Style.FILL);

        // 转为实际的中心点
        PathMeasure measure3 = new PathMeasure();
        // Straight rays are rebuilt as origin, a point within 1 dp of the midpoint, then the edge
        // point, with threshold set to half the length; subdivided rays keep their polyline and
        // 220 dp threshold.
        for (int i = 0; i < SHARD_COUNT; i++) {
            if (!segments[i].moved) {
                continue;
            }
            measure3.setPath(segments[i], false);
            segments[i].threshold = measure3.getLength() / 2;

            float[] points = new float[2];
            measure3.getPosTan(measure3.getLength() / 2, points, null);
            int x = (int) (points[0] + ImageUtils.randomBetween(-ImageUtils.dpToPx(1), ImageUtils.dpToPx(1)));
            int y = (int) (points[1] + ImageUtils.randomBetween(-ImageUtils.dpToPx(1), ImageUtils.dpToPx(1)));
            segments[i].reset();
            segments[i].moveTo(0, 0);
            segments[i].lineTo(x, y);
            segments[i].lineToLast();
        }

        // animation
        setFloatValues(0, 1);
        setInterpolator(new AccelerateInterpolator(2));
        setDuration(BASE_TIME);
    }

    // 沿rect边界从start所在的边连接到end所在的边
    public void addRectEdges(Path path, Point start, Point end, Rect r) {
        if (start.x == r.right) { // 右
            if (end.x == r.right) {
                path.lineTo(end.x, end.y);
            } else if (end.y == r.top) { // 上
                path.lineTo(r.right, r.top);
                path.lineTo(end.x, end.y);
            } else if (end.x == r.left) { // 左
                path.lineTo(r.right, r.top);
                path.lineTo(r.left, r.top);
                path.lineTo(end.x, end.y);
            } else if (end.y == r.bottom) { // 下
                path.lineTo(r.right, r.top);
                path.lineTo(r.left, r.top);
                path.lineTo(r.left, r.bottom);
                path.lineTo(end.x, end.y);
            }
        } else if (start.y == r.top) { // 上
            if (end.y == r.top) {
                path.lineTo(end.x, end.y);
            } else if (end.x == r.left) { //　左
                path.lineTo(r.left, r.top);
                path.lineTo(end.x, end.y);
            } else if (end.y == r.bottom) { // 下
                path.lineTo(r.left, r.top);
                path.lineTo(r.left, r.bottom);
                path.lineTo(end.x, end.y);
            } else if (end.x == r.right) { // 右
                path.lineTo(r.left, r.top);
                path.lineTo(r.left, r.bottom);
                path.lineTo(r.right, r.bottom);
                path.lineTo(end.x, end.y);
            }
        } else if (start.x == r.left) { // 左
            if (end.x == r.left) {
                path.lineTo(end.x, end.y);
            } else if (end.y == r.bottom) { // 下
                path.lineTo(r.left, r.bottom);
                path.lineTo(end.x, end.y);
            } else if (end.x == r.right) { // 右
                path.lineTo(r.left, r.bottom);
                path.lineTo(r.right, r.bottom);
                path.lineTo(end.x, end.y);
            } else if (end.y == r.top) { // 上
                path.lineTo(r.left, r.bottom);
                path.lineTo(r.right, r.bottom);
                path.lineTo(r.right, r.top);
                path.lineTo(end.x, end.y);
            }
        } else if (start.y == r.bottom) { // 下
            if (end.y == r.bottom) {
                path.lineTo(end.x, end.y);
            } else if (end.x == r.right) { // 右
                path.lineTo(r.right, r.bottom);
                path.lineTo(end.x, end.y);
            } else if (end.y == r.top) { // 上
                path.lineTo(r.right, r.bottom);
                path.lineTo(r.right, r.top);
                path.lineTo(end.x, end.y);
            } else if (end.x == r.left) { // 左
                path.lineTo(r.right, r.bottom);
                path.lineTo(r.right, r.top);
                path.lineTo(r.left, r.top);
                path.lineTo(end.x, end.y);
            }
        }
    }

    @Override
    public void start() {
        // Invalidating the host after starting makes it redraw with the animator running.
        super.start();
        host.invalidate();
    }
}
