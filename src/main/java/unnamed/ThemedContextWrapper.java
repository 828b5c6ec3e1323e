package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public class ThemedContextWrapper extends ContextWrapper {

    /**
     * The argument is returned unchanged on every path.
     */
    public static Context wrap(Context context) {
        if (!(context instanceof ThemedContextWrapper)
                && !(context.getResources() instanceof WrappedResources)) {
            // Only touches the resources and the vector support flag; the context is returned unchanged.
            context.getResources();
            boolean vectorEnabled = VectorResources.compatEnabled;
        }
        return context;
    }

    public static final Object LOCK = new Object();

    /**
     * The base context is null, so delegated Context calls fail unless a base is attached.
     */
    protected ThemedContextWrapper() {
        super(null);
    }
}
