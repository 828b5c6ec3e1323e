/*
 * Abstract loader manager whose static factory V builds a DefaultLoaderManager from one owner that
 * supplies both a lifecycle and a view model store.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {
    /**
     * The bound on T requires both interfaces, so a single object serves as owner and as store
     * source.
     */
    public static <T extends LifecycleHolder & ViewModelStoreHolder> LoaderManager V(
            T owner
    ) {
        return new DefaultLoaderManager(owner, owner.getViewModelStore());
    }

    public abstract @Deprecated void dump(String prefix,
                                   FileDescriptor fd, PrintWriter writer, String[] args);
}
