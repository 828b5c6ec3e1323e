/*
 * Opens an InputStream for a URI through the application context's ContentResolver, but only when
 * call() runs. This lets the open be deferred to whatever executes the Callable.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

public final class OpenStreamCallable implements Callable {
    public final Context context;
    public final Uri uri;

    public OpenStreamCallable(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object call() throws FileNotFoundException {
        Context context = this.context;
        Uri uri = this.uri;
        // The caller receives the open stream and must close it. A target that cannot be opened
        // surfaces as FileNotFoundException.
        return context.getApplicationContext().getContentResolver().openInputStream(uri);
    }


}
