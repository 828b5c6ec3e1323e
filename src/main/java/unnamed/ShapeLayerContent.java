/*
 * Immutable shape model holding a name, shape type, colour, opacity, start and end points, width,
 * fill type, cap, miter limit, dash pattern, dash offset and a hidden flag, all set once in the
 * constructor. toContent turns the model into a GradientFillContent bound to the given drawable
 * and layer, which receives this model as its source.
 */
package unnamed;

import java.util.List;

public class ShapeLayerContent implements ContentModel {

    public final String name;
    public final ShapeType shapeType;
    public final ColorKeyframe color;
    public final IntegerKeyframeAnimation2 opacity;
    public final PointKeyframe startPoint;
    public final PointKeyframe endPoint;
    public final FloatAnimation width;
    public final ShapeFill.FillType fillType;
    public final ShapeFill.CapType strokeCap;
    public final float miterLimit;
    public final List<FloatAnimation> dashPattern;
    public final FloatAnimation dashOffset;
    public final boolean hidden;

    public ShapeLayerContent(
            String name,
            ShapeType shapeType,
            ColorKeyframe color,
            IntegerKeyframeAnimation2 opacity,
            PointKeyframe startPoint,
            PointKeyframe endPoint,
            FloatAnimation width,
            ShapeFill.FillType fillType,
            ShapeFill.CapType lineCapType,
            float miterLimit,
            List<FloatAnimation> dashPattern,
            FloatAnimation dashOffset,
            boolean hidden
    ){
        this.name = name;
        this.shapeType = shapeType;
        this.color = color;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.width = width;
        this.fillType = fillType;
        // The lineCapType argument is stored under the name strokeCap.
        this.strokeCap = lineCapType;
        this.miterLimit = miterLimit;
        this.dashPattern = dashPattern;
        this.dashOffset = dashOffset;
        this.hidden = hidden;
    }

    @Override
    public GraphNode toContent(LottieDrawable drawable, BaseLayer layer) {
        // Each call builds a new GradientFillContent from this model; nothing is cached here, so
        // every drawable and layer pair gets its own content.
        return new GradientFillContent(drawable, layer, this);
    }
}
