/*
 * Draws the combined paths of the PathProvider contents with one Paint. The paint's color, alpha,
 * color filter, blur and drop shadow come from animations registered on the owning layer.
 * setContents collects the providers, and draw and getBounds rebuild one shared path from them
 * under the parent matrix. Every animation created here lists this object as a listener, so any
 * value change invalidates the drawable. addValueCallback overrides single properties and creates
 * a color-filter or blur animation on demand.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a path with a solid color
 */
public class FillContent implements DrawingContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
  /**
   * Scratch path that both draw and getBounds reset and refill, so each call overwrites the
   * other's contents.
   */
  public final Path path = new Path();
  public final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG);
  public final BaseLayer lottieLayer;
  public final List<PathProvider> contents = new ArrayList<>();
  public final String name;
  public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
  /**
   * Stays null until a COLOR_FILTER callback is registered.
   */
  public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
  public BaseKeyframeAnimation<Float, Float> blurAnimation;
  /**
   * Radius from the previous draw, starting at 0, so the mask filter is rebuilt only when the
   * radius changes.
   */
  public float lastBlurRadius;
  public DropShadowKeyframeAnimation dropShadowAnimation;
  public final boolean hidden;
  public final LottieDrawable drawable;

  public FillContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeFill fill) {
    lottieLayer = layer;
    name = fill.name;
    hidden = fill.hidden;
    drawable = lottieDrawable;

    // Blur and drop shadow are set up before the early return below, so they exist even when the
    // fill lacks color or opacity.
    if (layer.getBlurEffect() != null) {
      blurAnimation = layer.getBlurEffect().blurriness.createAnimation();
      blurAnimation.listeners.add(this);
      layer.addAnimation(blurAnimation);
    } else {
      blurAnimation = null;
    }

    if (layer.getDropShadowEffect() != null) {
      dropShadowAnimation = new DropShadowKeyframeAnimation(this, layer, layer.getDropShadowEffect());
    }

    // A fill missing color or opacity leaves both animations null and skips setting the fill type.
    if (fill.color == null || fill.opacity == null) {
      colorAnimation = null;
      opacityAnimation = null;
      return;
    }

    path.setFillType(fill.fillType);

    colorAnimation = fill.color.createAnimation();
    colorAnimation.listeners.add(this);
    layer.addAnimation(colorAnimation);

    opacityAnimation = fill.opacity.createAnimation();
    opacityAnimation.listeners.add(this);
    layer.addAnimation(opacityAnimation);
  }

  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    // Rebuilds the path from every provider, each transformed by parentMatrix, and measures the
    // result.
    path.reset();
    for (int i = 0; i < contents.size(); i++) {
      path.addPath(contents.get(i).getPath(), parentMatrix);
    }
    path.computeBounds(outBounds, false);
    // Pad the bounds by one pixel on each side.
    outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
  }

  @Override
  public void onValueChanged() {
    // Every animation registered in this class calls this, and invalidating the drawable makes it
    // redraw with the new values.
    drawable.invalidateSelf();
  }

  @Override
  public <T> void addValueCallback(
      T property, LottieValueCallback<T> callback) {
    // Properties are matched by identity against the LottieProperty constants; unlisted
    // properties, and drop-shadow properties when no drop-shadow effect exists, are ignored.
    if (property == LottieProperty.COLOR) {
      colorAnimation.valueCallback = (LottieValueCallback<Integer>) callback;
    } else if (property == LottieProperty.OPACITY) {
      opacityAnimation.valueCallback = (LottieValueCallback<Integer>) callback;
    } else if (property == LottieProperty.COLOR_FILTER) {
      // The previous color-filter animation is detached from the layer first, so repeated calls do
      // not stack animations; a null callback just clears it.
      if (colorFilterAnimation != null) {
        lottieLayer.animations.remove(colorFilterAnimation);
      }

      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new SimpleKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback, null);
        colorFilterAnimation.listeners.add(this);
        lottieLayer.addAnimation(colorFilterAnimation);
      }
    } else if (property == LottieProperty.BLUR_RADIUS) {
      // An existing blur animation, whether from the layer effect or an earlier call, only gets
      // its callback replaced; otherwise a callback-driven one is created and registered.
      if (blurAnimation != null) {
        blurAnimation.valueCallback = (LottieValueCallback<Float>) callback;
      } else {
        blurAnimation = new SimpleKeyframeAnimation<>((LottieValueCallback<Float>) callback, null);
        blurAnimation.listeners.add(this);
        lottieLayer.addAnimation(blurAnimation);
      }
    } else if (property == LottieProperty.DROP_SHADOW_COLOR && dropShadowAnimation != null) {
      dropShadowAnimation.color.valueCallback = (LottieValueCallback<Integer>) callback;
    } else if (property == LottieProperty.DROP_SHADOW_OPACITY && dropShadowAnimation != null) {
      dropShadowAnimation.setOpacityCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.DROP_SHADOW_DIRECTION && dropShadowAnimation != null) {
      dropShadowAnimation.direction.valueCallback = (LottieValueCallback<Float>) callback;
    } else if (property == LottieProperty.DROP_SHADOW_DISTANCE && dropShadowAnimation != null) {
      dropShadowAnimation.distance.valueCallback = (LottieValueCallback<Float>) callback;
    } else if (property == LottieProperty.DROP_SHADOW_RADIUS && dropShadowAnimation != null) {
      dropShadowAnimation.radius.valueCallback = (LottieValueCallback<Float>) callback;
    }
  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    LottieTrace.beginSection("FillContent#draw");

    // The color animation is cast to ColorKeyframeAnimation, and its int color is read directly at
    // the current keyframe and interpolated progress.
    ColorKeyframeAnimation colorKeyframes = (ColorKeyframeAnimation) colorAnimation;
    paint.setColor(colorKeyframes.getIntValue(colorKeyframes.getCurrentKeyframe(),
        colorKeyframes.getInterpolatedCurrentKeyframeProgress()));
    // Scale the parent alpha by the opacity percentage and clamp it to a valid range.
    int alpha = (int)
        ((parentAlpha / 255f * opacityAnimation.getValue() / 100) * 255);
    // For example, parentAlpha 255 with opacity 50 gives 0.5 × 255 = 127.5, which is truncated to
    // 127.
    paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));

    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }

    if (blurAnimation != null) {
      float blurRadius = blurAnimation.getValue();
      // A zero radius clears the mask filter, and the radius is recorded in every case, so a later
      // nonzero radius counts as changed and gets a fresh filter.
      if (blurRadius == 0f) {
        paint.setMaskFilter(null);
      } else if (blurRadius != lastBlurRadius) {
        // Only set the mask filter if the radius has changed.
        BlurMaskFilter blurFilter = lottieLayer.getBlurMaskFilter(blurRadius);
        paint.setMaskFilter(blurFilter);
      }
      lastBlurRadius = blurRadius;
    }

    if (dropShadowAnimation != null) {
      dropShadowAnimation.applyTo(paint);
    }

    // The path is rebuilt on each draw because parentMatrix is passed in per call.
    path.reset();

    for (int i = 0; i < contents.size(); i++) {
      path.addPath(contents.get(i).getPath(), parentMatrix);
    }

    canvas.drawPath(path, paint);
    LottieTrace.endSection("FillContent#draw");
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    // Only following contents that provide a path are kept; entries are appended without clearing,
    // so a second call lists each provider twice.
    for (int i = 0; i < contentsAfter.size(); i++) {
      Content content = contentsAfter.get(i);
      if (content instanceof PathProvider) {
        contents.add((PathProvider) content);
      }
    }
  }

}
