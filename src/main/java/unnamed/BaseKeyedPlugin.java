/*
 * Abstract closeable PluginKey whose static block only null-checks BASE_KEY and SafeCast.INSTANCE
 * when the class loads.
 */
package unnamed;

import java.io.Closeable;

public abstract class BaseKeyedPlugin extends PluginKey implements Closeable {

    static {
        PluginKey.KeyType subType = PluginKey.BASE_KEY;
        SafeCast safeCast = SafeCast.INSTANCE;
        Intrinsics.checkNotNullParameter(subType, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
    }

}
