/*
 * Immutable holder for an animatable anchor point plus animatable position, scale, rotation and
 * opacity values, each set once at construction.
 */
package unnamed;

public class ImageLoaderSet
{
    public final AnimatableFloatValue scale;
    public final AnimatableFloatValue position;
    public final AnimatableFloatValue rotation;
    public final AnimatableFloatValue opacity;
    public final AnimatablePointValue anchorPoint;
    
    /**
     * The parameter order is anchor point, position, scale, rotation, opacity, which differs from
     * the field order above; callers must follow the parameter order.
     */
    public ImageLoaderSet(final AnimatablePointValue anchorPoint, final AnimatableFloatValue position, final AnimatableFloatValue scale, final AnimatableFloatValue rotation, final AnimatableFloatValue opacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
    }
}
