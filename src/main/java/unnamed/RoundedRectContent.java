/*
 * Builds an Android Path for an animated rounded rectangle from three keyframe animations: size,
 * centre position and corner radius. The constructor registers each animation with the layer and
 * listens to it; any change clears pathValid and invalidates the drawable, so getPath rebuilds
 * lazily and otherwise returns the cached path. resolve collects simultaneous trim paths found
 * earlier in the contents list, and these are applied to the finished outline. addValueCallback
 * routes property overrides to the matching animation.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

public class RoundedRectContent implements BaseKeyframeAnimation.AnimationListener, Content, PathProvider {

    public final String name;
    public final boolean hidden;
    public final LottieDrawable lottieDrawable;
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final BaseKeyframeAnimation<?, PointF> size;
    public final BaseKeyframeAnimation<?, PointF> position;
    public final BaseKeyframeAnimation<?, Float> cornerRadius;

    /**
     * Cache flag for path: cleared by onValueChanged and set after each rebuild in getPath, the
     * hidden case included.
     */
    public boolean pathValid;

    public PathModifier trimPathContents = new PathModifier();

    public RoundedRectContent(LottieDrawable lottieDrawable, BaseLayer layer, ShapeRoundedRectData roundedRectData) {
        this.name = roundedRectData.name;
        this.hidden = roundedRectData.hidden;
        this.lottieDrawable = lottieDrawable;
        this.position = roundedRectData.position.createAnimation();
        this.size = roundedRectData.size.createAnimation();
        this.cornerRadius = roundedRectData.cornerRadius.createAnimation();
        layer.addAnimation(position);
        layer.addAnimation(size);
        layer.addAnimation(cornerRadius);
        // Listening to all three animations means a change to any of them marks the cached path
        // stale.
        position.listeners.add(this);
        size.listeners.add(this);
        cornerRadius.listeners.add(this);
    }

    @Override
    public void onValueChanged() {
        pathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // Properties are matched by identity; an unrecognised property is ignored and leaves any
        // earlier callback in place.
        if (property == LottieProperty.RECTANGLE_SIZE) {
            size.valueCallback = (LottieValueCallback<PointF>) callback;
        } else if (property == LottieProperty.POSITION) {
            position.valueCallback = (LottieValueCallback<PointF>) callback;
        } else if (property == LottieProperty.CORNER_RADIUS) {
            cornerRadius.valueCallback = (LottieValueCallback<Float>) callback;
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void resolve(List<GraphNode> contentsBefore, List<GraphNode> contentsAfter) {
        // Only contents before this one are scanned, and only SIMULTANEOUSLY trim paths are kept;
        // this object also registers as a listener on each one it keeps.
        for (int i = 0; i < contentsBefore.size(); i++) {
            GraphNode content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.type == MergeMode.Type.SIMULTANEOUSLY) {
                    trimPathContents.contents.add(trimPath);
                    trimPath.listeners.add(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }
        path.reset();
        // A hidden rectangle yields an empty path that is marked valid, so it is not rebuilt until
        // a value changes.
        if (hidden) {
            pathValid = true;
            return path;
        }
        PointF size = this.size.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        // A null corner animation means radius 0; otherwise the cast expects a
        // FloatKeyframeAnimation.
        float radius = cornerRadius == null ? 0f : ((FloatKeyframeAnimation) cornerRadius).getCurrentValue();
        float maxRadius = Math.min(halfWidth, halfHeight);
        // The radius is clamped to half the shorter side so opposite arcs cannot overlap. Example:
        // size 100 by 40 gives halves 50 and 20, so a radius of 30 becomes 20.
        if (radius > maxRadius) {
            radius = maxRadius;
        }
        PointF position = this.position.getValue();
        // Drawing starts on the right edge just below the top-right corner and runs clockwise in
        // screen coordinates: down the right side, then across the bottom, up the left and across
        // the top.
        path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
        path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
        // With radius 0 every arc is skipped and the edges meet at sharp corners.
        if (radius > 0) {
            // Each corner arc sits in a 2r by 2r box in that corner; the arcs start at 0, 90, 180
            // and 270 degrees, each sweeps 90, and forceMoveTo false joins it to the current
            // point.
            rect.set(position.x + halfWidth - 2 * radius, position.y + halfHeight - 2 * radius,
                    position.x + halfWidth, position.y + halfHeight);
            path.arcTo(rect, 0, 90, false);
        }
        path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
        if (radius > 0) {
            rect.set(position.x - halfWidth, position.y + halfHeight - 2 * radius,
                    position.x - halfWidth + 2 * radius, position.y + halfHeight);
            path.arcTo(rect, 90, 90, false);
        }
        path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
        if (radius > 0) {
            rect.set(position.x - halfWidth, position.y - halfHeight,
                    position.x - halfWidth + 2 * radius, position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 180, 90, false);
        }
        path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
        if (radius > 0) {
            rect.set(position.x + halfWidth - 2 * radius, position.y - halfHeight,
                    position.x + halfWidth, position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 270, 90, false);
        }
        path.close();
        // Trim paths are applied after the outline is closed, so trimming acts on the whole
        // outline.
        trimPathContents.apply(path);
        pathValid = true;
        return path;
    }

    @Override
    public String getName() {
        return name;
    }
}
