/*
 * Walks every pair of source cache key and resource class, asking the disk cache for a file under
 * the matching resource key. When a file exists, it tries the model loaders registered for files
 * until one builds load data whose data class the helper can decode, then starts that fetch with
 * this object as the callback. Indices and the current file persist across calls, so each later
 * startNext resumes where the last stopped, and a false return means every pair and loader has
 * been tried.
 */
package unnamed;

import com.bumptech.glide.Registry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Generates load data by reading from the resource disk cache. */
public class DataCacheGenerator implements FetcherGenerator, DataFetcher.Callback<Object> {
  public final DecodeHelper<?> helper;
  public final FetcherGenerator.Callback cb;

  /**
   * Index into the helper's cache keys; it advances only after every resource class has been tried
   * for the current key.
   */
  public int sourceIdIndex;
  /**
   * Starts at -1 so the first increment in startNext selects class 0.
   */
  public int resourceClassIndex = -1;
  public Key sourceKey;
  public List<ModelLoader<File, ?>> loadPaths;
  public File cacheFile;

  /**
   * Next loader to try in loadPaths; it resets to 0 whenever a new cache file is found.
   */
  public int loadPathIndex;
  /**
   * Volatile because cancel reads it and may run on a different thread from startNext.
   */
  public volatile ModelLoader.LoadData<?> loadData;
  /**
   * Key of the file currently being loaded; it is passed along with both success and failure
   * reports.
   */
  public ResourceCacheKey currentKey;

  public DataCacheGenerator(DecodeHelper<?> helper, FetcherGenerator.Callback cb) {
    this.helper = helper;
    this.cb = cb;
  }

  @Override
  public void onDataReady(Object data) {
    cb.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, currentKey);
  }

  @Override
  public void onLoadFailed(Exception e) {
    cb.onDataFetcherFailed(currentKey, e, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
  }

  @Override
  public boolean startNext() {
    List<Key> sourceIds = helper.getCacheKeys();
    if (sourceIds.isEmpty()) {
      return false;
    }

    // Look up the resource classes registered for this model, resource and transcode class.
    DecodeHelper<?> decodeHelper = helper;
    Registry registry = decodeHelper.imageContext.registry;
    Class modelClass = decodeHelper.model.getClass();
    Class<?> resourceClass = decodeHelper.resourceClass;
    Class<?> transcodeClass = decodeHelper.transcodeClass;
    ResourceClassCache classCache = registry.F;
    // Takes the shared reusable key out of the cache so no other caller mutates it while this
    // lookup uses it; a null result means another caller holds it, so a new key is made.
    MultiClassKey classKey = classCache.keyRef.getAndSet(null);
    if (classKey == null) {
      classKey = new MultiClassKey(modelClass, resourceClass, transcodeClass);
    } else {
      classKey.first = modelClass;
      classKey.second = resourceClass;
      classKey.third = transcodeClass;
    }
    List resourceClasses;
    synchronized (classCache.cache) {
      resourceClasses = classCache.cache.getOrDefault(classKey, null);
    }
    // The key is returned for reuse only after the lookup, when it is no longer read here.
    classCache.keyRef.set(classKey);
    if (resourceClasses == null) {
      ArrayList found = new ArrayList<>();
      resourceClasses = found;
      ModelLoaderRegistry loaderRegistry = registry.Code;
      List dataClasses;
      synchronized (loaderRegistry) {
        dataClasses = loaderRegistry.factory.getDataClasses(modelClass);
      }
      for (Class dataClass : (ArrayList<Class>) dataClasses) {
        for (Class registeredClass : (ArrayList<Class>) registry.I.getResourceClasses(dataClass, resourceClass)) {
          if (!((ArrayList) registry.C.getTranscodeClasses(registeredClass, transcodeClass)).isEmpty()
              && !found.contains(registeredClass)) {
            found.add(registeredClass);
          }
        }
      }
      // On a miss, the classes found are stored under a new key, because the pooled key is mutable
      // and will be overwritten by later lookups.
      ResourceClassCache cacheToFill = registry.F;
      List unmodifiable = Collections.unmodifiableList(resourceClasses);
      synchronized (cacheToFill.cache) {
        cacheToFill.cache.put(new MultiClassKey(modelClass, resourceClass, transcodeClass), unmodifiable);
      }
    }

    if (resourceClasses.isEmpty()) {
      // An empty list is an error unless the target is File; in that case this generator just has
      // nothing to offer.
      if (!File.class.equals(helper.transcodeClass)) {
        throw new IllegalStateException(StringUtil.builder("Failed to find any load path from ")
            .append(helper.model.getClass()).append(" to ").append(helper.transcodeClass).toString());
      }
      return false;
    }

    while (true) {
      List<ModelLoader<File, ?>> paths = loadPaths;
      // Tries the remaining loaders for the current file before moving on; a loader is skipped
      // when it yields null or a data class with no decode path.
      if (paths != null && loadPathIndex < paths.size()) {
        loadData = null;
        boolean started = false;
        while (!started && loadPathIndex < loadPaths.size()) {
          ModelLoader<File, ?> loader = loadPaths.get(loadPathIndex++);
          loadData =
              loader.buildLoadData(
                  cacheFile,
                  helper.width,
                  helper.height,
                  helper.options);
          if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
            loadData.fetcher.loadData(helper.priority, this);
            started = true;
          }
        }
        // False here means the file had no usable loader; the next call sees an exhausted list and
        // moves to the next resource class.
        return started;
      }

      // Advance to the next resource class, then to the next source key.
      if (++resourceClassIndex >= resourceClasses.size()) {
        // Example with 2 keys and 3 classes: pairs visit (0,0), (0,1), (0,2), (1,0), (1,1), (1,2),
        // then the key index reaches 2 and the method returns false.
        if (++sourceIdIndex >= sourceIds.size()) {
          return false;
        }
        resourceClassIndex = 0;
      }

      Key sourceId = sourceIds.get(sourceIdIndex);
      Class cachedResourceClass = (Class) resourceClasses.get(resourceClassIndex);
      Transformation transformation = helper.getTransformation(cachedResourceClass);
      currentKey =
          new ResourceCacheKey(
              helper.imageContext.pool,
              sourceId,
              helper.signature,
              helper.width,
              helper.height,
              transformation,
              cachedResourceClass,
              helper.options);
      // A missing file leaves the old, exhausted loader list in place, so the loop simply advances
      // to the next pair.
      File file = helper.getDiskCache().get(currentKey);
      cacheFile = file;
      if (file != null) {
        this.sourceKey = sourceId;
        loadPaths = helper.imageContext.registry.C(file);
        loadPathIndex = 0;
      }
    }
  }

  @Override
  public void cancel() {
    // The field is copied to a local first so the null check and the cancel call see the same
    // value.
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }
}
