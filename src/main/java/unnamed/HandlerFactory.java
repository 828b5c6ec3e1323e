/*
 * Wraps Handler.createAsync, whose handlers post asynchronous messages that pass synchronization
 * barriers on the looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class HandlerFactory {

    public static Handler createHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
