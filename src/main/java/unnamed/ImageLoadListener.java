/*
 * Reports an image load's failure or its ready resource, along with the model, target and
 * first-resource flag.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;

public interface ImageLoadListener<R> {
    boolean onLoadFailed(GlideException glideException, Object model, LoadTarget<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, LoadTarget<R> target, DataOrigin dataOrigin, boolean isFirstResource);
}
