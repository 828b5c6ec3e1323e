/*
 * Draws a layer as a rectangle filled with the layer's solid color and sized by its solid width
 * and height. The draw method scales the color's own alpha by the transform opacity and the parent
 * alpha. It applies any color filter set through setValueCallback, then fills the rectangle's
 * corners after mapping them through the parent matrix. The getBounds method reports the same
 * rectangle mapped through boundsMatrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class ShapeContent extends BaseLayer {
    public final Layer shapeData;
    public final RectF rect = new RectF();
    public final Paint paint = new AntiAliasPaint();
    public final float[] points = new float[8];
    public final Path path = new Path();

    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public ShapeContent(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);
        shapeData = layerModel;
        // Alpha starts at zero; draw sets the real value before each fill.
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layerModel.solidColor);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParentTransformation) {
        super.getBounds(outBounds, parentMatrix, applyParentTransformation);
        rect.set(0, 0, shapeData.solidWidth, shapeData.solidHeight);
        // The result replaces whatever bounds the base class wrote into outBounds.
        boundsMatrix.mapRect(rect);
        outBounds.set(rect);
    }

    @Override
    public <T> void setValueCallback(T property, LottieValueCallback<T> callback) {
        transform.applyValueCallback(property, callback);
        if (property == LottieProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new SimpleKeyframeAnimation<>(callback, null);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        int alpha = Color.alpha(shapeData.solidColor);
        if (alpha == 0) {
            // Fast-path for fully transparent color.
            return;
        }

        BaseKeyframeAnimation<Integer, Integer> opacity = transform.opacity;
        // Opacity is a 0 to 100 percentage; with no opacity animation the layer counts as fully
        // opaque.
        int opacityAlpha = opacity == null ? 100 : opacity.getValue();
        // For example, color alpha 200, opacity 50 and parent alpha 128 give 200/255 × 0.5 ×
        // 128/255 ≈ 0.1968, so alphaMod truncates to 50.
        float finalAlpha = alpha / 255f * opacityAlpha / 100f * (parentAlpha / 255f);
        int alphaMod = (int) (finalAlpha * 255);

        paint.setAlpha(alphaMod);

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        // Skips building and drawing the path when the combined alpha truncates to zero.
        if (alphaMod > 0) {
            // Corners run top-left, top-right, bottom-right, bottom-left as x,y pairs in the
            // layer's own coordinates.
            points[0] = 0;
            points[1] = 0;
            points[2] = shapeData.solidWidth;
            points[3] = 0;
            points[4] = shapeData.solidWidth;
            points[5] = shapeData.solidHeight;
            points[6] = 0;
            points[7] = shapeData.solidHeight;

            // Transforming the four corners, rather than a RectF, preserves rotation and skew,
            // because a mapped RectF can only hold an axis-aligned box.
            parentMatrix.mapPoints(points);

            path.reset();
            path.moveTo(points[0], points[1]);
            path.lineTo(points[2], points[3]);
            path.lineTo(points[4], points[5]);
            path.lineTo(points[6], points[7]);
            path.lineTo(points[0], points[1]);
            path.close();

            canvas.drawPath(path, paint);
        }
    }
}
