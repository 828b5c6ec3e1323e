/*
 * Adapts a Bitmap transformation so it can run on Drawables. The drawable is converted to a pooled
 * Bitmap, the wrapped transformation runs on it, and a changed result is wrapped back into a
 * drawable resource. Equality, hashing and the disk cache key all come from the wrapped
 * transformation alone, so two instances differing only in isRequired count as the same.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public class BitmapDrawableTransformation implements ResourceTransformation<Drawable> {

    public final ResourceTransformation<Bitmap> wrapped;
    /**
     * When true, a drawable that cannot be converted to a Bitmap throws; when false, it is
     * returned untouched.
     */
    public final boolean isRequired;

    public BitmapDrawableTransformation(ResourceTransformation<Bitmap> wrapped, boolean isRequired) {
        this.wrapped = wrapped;
        this.isRequired = isRequired;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public DecodedResource<Drawable> transform(Context context, DecodedResource<Drawable> resource, int outWidth, int outHeight) {
        BitmapPool bitmapPool = PrefetchManager.get(context).bitmapPool;
        Drawable drawable = resource.get();
        // Returns null when the drawable cannot be turned into a Bitmap, which sends control to
        // the isRequired branch.
        DecodedResource<Bitmap> bitmapResource = DrawableBitmapConverter.convert(bitmapPool, drawable, outWidth, outHeight);
        if (bitmapResource != null) {
            DecodedResource<Bitmap> transformed = wrapped.transform(context, bitmapResource, outWidth, outHeight);
            // A different resource means the wrapped transformation produced new pixels, so it is
            // rewrapped as a drawable for the caller.
            if (!transformed.equals(bitmapResource)) {
                return (DecodedResource<Drawable>) (DecodedResource) BitmapDrawableResource.obtain(context.getResources(), transformed);
            } else {
                // The transformation changed nothing, so the converted bitmap is released back and
                // the original drawable resource is returned instead.
                transformed.recycle();
                return resource;
            }
        } else if (isRequired) {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        } else {
            return resource;
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        // isRequired is deliberately left out, keeping equals consistent with hashCode and the
        // cache key.
        if (o instanceof BitmapDrawableTransformation) {
            return this.wrapped.equals(((BitmapDrawableTransformation) o).wrapped);
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.wrapped.hashCode();
    }
}
