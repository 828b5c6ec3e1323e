/*
 * Wraps an Android Context as a Context2, storing it unchanged.
 */
package unnamed;

import android.content.Context;

public class ContextHolder2
        implements Context2 {
    public final Context context;

    public ContextHolder2(final Context context) {
        super();
        this.context = context;
    }
}
