/*
 * Model loader that handles URIs with the file, android.resource or content scheme and builds load
 * data for them. The nested factories each hold a content resolver, build a UriLoader that uses
 * the factory itself to create fetchers, and differ only in the kind of data their fetchers
 * return: an input stream, an asset file descriptor or a parcel file descriptor.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** A {@link ModelLoader} that loads data from a {@link Uri}. */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {

  /**
   * Uri schemes handled by this loader
   */
  public static final Set<String> SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE,
                  ContentResolver.SCHEME_CONTENT)));

  /**
   * Decides what kind of data the loader's fetchers produce.
   */
  public final UriFetcherFactory<Data> fetcherFactory;

  public UriLoader(UriFetcherFactory<Data> factory) {
    this.fetcherFactory = factory;
  }

  @Override
  public boolean handles(Uri uri) {
    // A URI with no scheme yields null, which the set does not contain, so such URIs are not
    // handled.
    return SCHEMES.contains(uri.getScheme());
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(Uri uri, int width, int height,
      DecodeOptions options) {
    // Width, height and options are ignored; the cache key wraps the URI alone, so two equal URIs
    // share one cache identity.
    return new ModelLoader.LoadData<>(new ObjectKey(uri), fetcherFactory.createFetcher(uri));
  }

  /** A wrapper Factory that returns an InputStream for a given Uri. */
  public static class StreamFactory
      implements ModelLoaderFactory<Uri, InputStream>, UriFetcherFactory<InputStream> {
    public final ContentResolver resolver;

    public StreamFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Each build returns a new loader that creates stream fetchers through this factory.
      return new UriLoader<>(this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }

    @Override
    public DataFetcher<InputStream> createFetcher(Uri uri) {
      // Every call makes a new fetcher for the given URI with the shared resolver.
      return new StreamFetcher(resolver, uri);
    }
  }

  /** A wrapper factory that returns an AssetFileDescriptor for a given Uri. */
  public static final class AssetFileDescriptorFactory
      implements ModelLoaderFactory<Uri, AssetFileDescriptor>, UriFetcherFactory<AssetFileDescriptor> {
    public final ContentResolver resolver;

    public AssetFileDescriptorFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new UriLoader<>(this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }

    @Override
    public DataFetcher<AssetFileDescriptor> createFetcher(Uri uri) {
      // Same pattern as the stream factory, yielding asset file descriptors.
      return new AssetFileDescriptorFetcher(resolver, uri);
    }
  }

  public static class ParcelFileDescriptorFactory
      implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriFetcherFactory<ParcelFileDescriptor> {

    public final ContentResolver resolver;

    public ParcelFileDescriptorFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new UriLoader<>(this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> createFetcher(Uri uri) {
      // Same pattern again, yielding parcel file descriptors.
      return new FileDescriptorFetcher(resolver, uri);
    }
  }

  /** Interface for the concrete factories that create a fetcher for a given Uri. */
  public interface UriFetcherFactory<Data> {
    /**
     * The one method a factory must supply for UriLoader to build load data.
     */
    DataFetcher<Data> createFetcher(Uri uri);
  }
}
