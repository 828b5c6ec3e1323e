/*
 * Fills a shape with an animated linear or radial gradient. The constructor builds animations for
 * the colour stops and both end points, subscribes to them and registers them with the layer. draw
 * turns their current values into a Shader, caches it under a key built from rounded animation
 * progress, and puts it on the paint before the base class draws. A gradient-colour value callback
 * can override the stop colours through colorCallback.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public class GradientFillContent extends BaseFillContent {
    public final BaseKeyframeAnimation<GradientColor, GradientColor> colorStops;
    /**
     * Number of progress buckets per animation used in cache keys; see getCacheKey.
     */
    public final int cacheSteps;
    public SimpleKeyframeAnimation colorCallback;
    public final BaseKeyframeAnimation<PointF, PointF> startPoint;
    public final BaseKeyframeAnimation<PointF, PointF> endPoint;
    public final ShapeType gradientType;
    /**
     * Shader caches keyed by getCacheKey; entries are only ever added, so each cache holds at most
     * one shader per distinct key.
     */
    public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>(10);
    public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>(10);
    public final RectF bounds = new RectF();
    public final String name;
    public final boolean hidden;

    public GradientFillContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapeLayerContent shapeLayerContent) {
        super(lottieDrawable, baseLayer, shapeLayerContent.fillType.createAnimation(), shapeLayerContent.strokeCap.createAnimation(), shapeLayerContent.miterLimit, shapeLayerContent.opacity, shapeLayerContent.width, shapeLayerContent.dashPattern, shapeLayerContent.dashOffset);
        this.name = shapeLayerContent.name;
        this.gradientType = shapeLayerContent.shapeType;
        this.hidden = shapeLayerContent.hidden;
        // Duration in frames divided by 32 and truncated: 96 frames give 3 steps, and anything
        // under 32 frames gives 0.
        this.cacheSteps = (int) (lottieDrawable.composition.getDurationFrames() / 32.0f);
        this.colorStops = shapeLayerContent.color.createAnimation();
        this.colorStops.listeners.add(this);
        baseLayer.addAnimation(this.colorStops);
        this.startPoint = shapeLayerContent.startPoint.createAnimation();
        this.startPoint.listeners.add(this);
        baseLayer.addAnimation(this.startPoint);
        this.endPoint = shapeLayerContent.endPoint.createAnimation();
        this.endPoint.listeners.add(this);
        baseLayer.addAnimation(this.endPoint);
    }

    /**
     * Returns the input colours unchanged when no callback is set, otherwise the callback's
     * values. When the lengths match, those values are written into the passed array itself, so
     * the caller's array changes; otherwise a new array is made.
     */
    public final int[] resolveColors(int[] colors) {
        SimpleKeyframeAnimation simpleKeyframeAnimation = this.colorCallback;
        if (simpleKeyframeAnimation != null) {
            int[] resolved;
            Integer[] integers = (Integer[]) simpleKeyframeAnimation.getValue();
            int index = 0;
            if (colors.length == integers.length) {
                resolved = colors;
                while (index < colors.length) {
                    colors[index] = integers[index];
                    ++index;
                }
            } else {
                resolved = new int[integers.length];
                while (index < integers.length) {
                    resolved[index] = integers[index];
                    ++index;
                }
            }
            colors = resolved;
        }
        return colors;
    }

    /**
     * Rounds each progress into a bucket, so progress 0.5 with 3 steps gives round(1.5) = 2, then
     * folds the three buckets into a hash starting at 17. A zero bucket leaves the hash unchanged:
     * start 2, end 0 and colour 3 give 17·31·2 = 1054, then 1054·31·3 = 98022. With cacheSteps 0
     * every bucket is 0 and the key is always 17.
     */
    public final int getCacheKey() {
        int startRound = Math.round(this.startPoint.progress * (float) this.cacheSteps);
        int endRound = Math.round(this.endPoint.progress * (float) this.cacheSteps);
        int colorRound = Math.round(this.colorStops.progress * (float) this.cacheSteps);
        int hash = 17;
        if (startRound != 0) {
            hash = 17 * 31 * startRound;
        }
        int withEnd = hash;
        if (endRound != 0) {
            withEnd = hash * 31 * endRound;
        }
        hash = withEnd;
        if (colorRound != 0) {
            hash = withEnd * 31 * colorRound;
        }
        return hash;
    }

    /**
     * For GRADIENT_COLOR, removes the previous override animation from the layer first, so at most
     * one is registered. A null callback then clears the override; otherwise the callback is
     * wrapped, subscribed to and added to the layer.
     */
    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> lottieValueCallback) {
        super.addValueCallback(property, lottieValueCallback);
        if (property == LottieProperty.GRADIENT_COLOR) {
            SimpleKeyframeAnimation previous = this.colorCallback;
            if (previous != null) {
                this.layer.animations.remove(previous);
            }
            if (lottieValueCallback == null) {
                this.colorCallback = null;
            } else {
                this.colorCallback = new SimpleKeyframeAnimation<>(lottieValueCallback, null);
                this.colorCallback.listeners.add(this);
                this.layer.addAnimation(this.colorCallback);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int parentAlpha) {
        if (this.hidden) {
            return;
        }
        this.transformBounds(this.bounds, matrix, false);
        Shader shader;
        if (this.gradientType == ShapeType.LINEAR) {
            long key = this.getCacheKey();
            LinearGradient linearGradient = this.linearGradientCache.get(key);
            // On a miss, the shader is built from the current points and colours and stored, so
            // later draws with the same key reuse it.
            if (linearGradient == null) {
                PointF start = this.startPoint.getValue();
                PointF end = this.endPoint.getValue();
                GradientColor gradientColor = this.colorStops.getValue();
                int[] colors = this.resolveColors(gradientColor.colors);
                float[] positions = gradientColor.positions;
                linearGradient = new LinearGradient(start.x, start.y, end.x, end.y, colors, positions, Shader.TileMode.CLAMP);
                this.linearGradientCache.put(key, linearGradient);
            }
            shader = linearGradient;
        } else {
            long key = this.getCacheKey();
            RadialGradient radialGradient = this.radialGradientCache.get(key);
            if (radialGradient == null) {
                PointF start = this.startPoint.getValue();
                PointF end = this.endPoint.getValue();
                GradientColor gradientColor = this.colorStops.getValue();
                int[] colors = this.resolveColors(gradientColor.colors);
                float[] positions = gradientColor.positions;
                float x = start.x;
                float y = start.y;
                // The radius is the distance from start to end: start (0,0) and end (3,4) give 5.
                // A zero distance is raised to Float.MIN_VALUE because RadialGradient rejects a
                // radius that isn't positive.
                float radius = (float) Math.hypot(end.x - x, end.y - y);
                if (radius <= 0.0f) {
                    radius = Float.MIN_VALUE;
                }
                radialGradient = new RadialGradient(x, y, radius, colors, positions, Shader.TileMode.CLAMP);
                this.radialGradientCache.put(key, radialGradient);
            }
            shader = radialGradient;
        }
        // setLocalMatrix maps the cached shader through this draw's matrix, which is why cache
        // keys don't need the transform; the shader is then set on the paint before the base draw
        // runs.
        shader.setLocalMatrix(matrix);
        this.paint.setShader(shader);
        super.draw(canvas, matrix, parentAlpha);
    }

    @Override
    public String getName() {
        return this.name;
    }
}
