/*
 * Shared ExtractorsProvider that returns a fresh one-element array holding a new MpegPsExtractor
 * on each call. The overload taking a URI and response headers passes this provider to
 * ExtractorsUtil.createExtractors.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactory3 implements ExtractorsProvider {

    public static final ExtractorFactory3 INSTANCE = new ExtractorFactory3();

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new MpegPsExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return ExtractorsUtil.createExtractors(this, uri, responseHeaders);
    }
}
