/*
 * Model loader that accepts an Android resource id, turns it into an android.resource URI built
 * from the resource's package, type and entry names, and delegates loading to a Uri loader. The
 * nested factories pick that delegate: ResourceUriFactory uses PassThroughModelLoader.INSTANCE so
 * the result is the Uri itself, while the other three ask the registry for a Uri loader producing
 * AssetFileDescriptor, InputStream or ParcelFileDescriptor. None of the factories hold resources
 * that need releasing, so every teardown is empty.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;

public class ResourceUriLoader<Data> implements ModelLoader<Integer, Data> {
    public final Resources resources;
    public final ModelLoader<Uri, Data> uriLoader;

    public static class ResourceUriFactory implements ModelLoaderFactory<Integer, Uri> {
        public final Resources resources;

        public ResourceUriFactory(Resources resources) {
            this.resources = resources;
        }

        @Override  // unnamed.ModelLoaderFactory
        public ModelLoader<Integer, Uri> build(ModelLoaderRegistry multiFactory) {
            // The pass-through delegate makes the loaded data the Uri itself instead of reading
            // the resource's contents.
            return new ResourceUriLoader<>(this.resources, PassThroughModelLoader.INSTANCE);
        }

        @Override  // unnamed.ModelLoaderFactory
        public void teardown() {
        }
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public AssetFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override  // unnamed.ModelLoaderFactory
        public void teardown() {
        }

        @Override  // unnamed.ModelLoaderFactory
        public ModelLoader<Integer, AssetFileDescriptor> build(ModelLoaderRegistry multiFactory) {
            // The registry supplies whichever Uri loader is registered for this data type, so the
            // output depends on registration rather than on this class.
            return new ResourceUriLoader(this.resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory<Integer, InputStream> {
        public final Resources resources;

        public InputStreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override  // unnamed.ModelLoaderFactory
        public void teardown() {
        }

        @Override  // unnamed.ModelLoaderFactory
        public ModelLoader<Integer, InputStream> build(ModelLoaderRegistry multiFactory) {
            return new ResourceUriLoader(this.resources, multiFactory.build(Uri.class, InputStream.class));
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
        public final Resources resources;

        public ParcelFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override  // unnamed.ModelLoaderFactory
        public void teardown() {
        }

        @Override  // unnamed.ModelLoaderFactory
        public ModelLoader<Integer, ParcelFileDescriptor> build(ModelLoaderRegistry multiFactory) {
            return new ResourceUriLoader(this.resources, multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public ResourceUriLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(Integer model) {
        return true;
    }

    /**
     * A null model fails with NullPointerException when unboxed for the first lookup, which the
     * catch below does not handle.
     */
    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Integer model, int width, int height, DecodeOptions options) {
        Uri uri = null;
        try {
            uri = Uri.parse(
                    "android.resource://" +
                            resources.getResourcePackageName(model) +
                            '/' +
                            resources.getResourceTypeName(model) +
                            '/' +
                            resources.getResourceEntryName(model));
        } catch (Resources.NotFoundException e) {
            // Logging is guarded, so an invalid id costs nothing unless WARN logging is enabled
            // for this tag.
            if (Log.isLoggable("ResourceLoader", Log.WARN)) {
                Log.w("ResourceLoader", "Received invalid resource id: " + model, e);
            }
        }

        // Null tells the caller no load is possible for this id rather than passing a bad URI to
        // the delegate.
        if (uri == null)
            return null;
        return uriLoader.buildLoadData(uri, width, height, options);
    }
}
