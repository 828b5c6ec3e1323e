/*
 * Interface that maps a BackendResponse to a BackendResult and wraps a LoadCallback.
 */
package unnamed;

public interface ResourceMapper {
    BackendResult map(final BackendResponse response);

    LoadCallback wrap(final LoadCallback callback);
}
