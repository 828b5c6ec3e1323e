/*
 * Shared, stateless factory. The no-argument form returns a new array holding one DefaultExtractor
 * on each call, and the URI form hands the work to ExtractorsUtil with this factory.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class ExtractorsFactory2 implements ExtractorsFactory3 {
    public static final ExtractorsFactory2 INSTANCE = new ExtractorsFactory2();

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new DefaultExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return ExtractorsUtil.createExtractors(this, uri, responseHeaders);
    }
}
