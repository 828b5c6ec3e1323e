/*
 * A layer that measures and draws its model's items through one ContentGroup, built from a group
 * named "__container". Key-path resolution, bounds and drawing all go to that group. The
 * image-loader and effect lookups use this layer's model first and fall back to the parent
 * composition's model when a value is null.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.Collections;
import java.util.List;

public class CompositionLayer extends BaseLayer {
   public final ContentGroup contents;
   public final ParentLayer composition;

   public CompositionLayer(AnimationHost lottieDrawable, LayerModel layerModel, ParentLayer composition) {
      super(lottieDrawable, layerModel);
      this.composition = composition;
      GroupModel compObj = new GroupModel("__container", layerModel.items, false);
      this.contents = new ContentGroup(lottieDrawable, this, compObj);
      // Both content lists are empty, so the group starts with no surrounding contents.
      this.contents.setContents(Collections.emptyList(), Collections.emptyList());
   }

   @Override
   public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
      this.contents.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
   }

   @Override
   public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
      super.getBounds(outBounds, parentMatrix, applyParents);
      // The base bounds are computed first, then the group's bounds are measured against this
      // layer's boundsMatrix rather than the incoming parentMatrix.
      this.contents.getBounds(outBounds, this.boundsMatrix, applyParents);
   }

   @Override
   public void drawLayer(Canvas parentCanvas, Matrix parentMatrix, int parentAlpha) {
      // Matrix and alpha pass straight through, so this layer adds nothing of its own while
      // drawing.
      this.contents.draw(parentCanvas, parentMatrix, parentAlpha);
   }

   @Override
   public ImageLoaderSet getFontAssetManager() {
      ImageLoaderSet IMKlass = this.layerModel.imageLoaders;
      return IMKlass != null ? IMKlass : this.composition.layerModel.imageLoaders;
   }

   @Override
   public LayerEffect getLottieDrawable() {
      LayerEffect lottieDrawable = this.layerModel.effect;
      return lottieDrawable != null ? lottieDrawable : this.composition.layerModel.effect;
   }
}
