/*
 * Wraps an OkHttp response body so its bytes are read through a ProgressSource given this wrapper
 * and the original source. Length and content type pass through unchanged.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class ResponseBodyWrapper extends ResponseBody {

    public final ResponseBody body;
    public BufferedSource cachedSource;
    public ProgressTracker tracker;

    public ResponseBodyWrapper(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.tracker = new ProgressTracker(listener);
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built on first use and reused, so repeated calls share one buffered source instead of
        // wrapping again.
        if (cachedSource == null) {
            BufferedSource source = body.source();
            cachedSource = AppUtils.bufferedSource(new ProgressSource(this, source));
        }

        return cachedSource;
    }
}
