/*
 * Content model for one named, indexed shape path with shape data and a hidden flag. toContent
 * wraps it in a ShapeContent bound to the given drawable and layer, and toString shows only the
 * name and index, for example "ShapePath{name=a, index=2}".
 */
package unnamed;

public class ShapePath implements ContentModel
{
    public final String name;
    public final ShapeValue shapeData;
    public final boolean hidden;
    public final int index;

    public ShapePath(final String name, final int index, final ShapeValue shapeData, final boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapeData = shapeData;
        this.hidden = hidden;
    }

    @Override
    public GraphNode toContent(final LottieDrawable lottieDrawable, final BaseLayer baseLayer) {
        return new ShapeContent(lottieDrawable, baseLayer, this);
    }

    @Override
    public String toString() {
        return LogStrings.newBuilder("ShapePath{name=").append(this.name).append(", index=").append(this.index).append('}').toString();
    }
}
