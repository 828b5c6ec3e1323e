/*
 * Stateless extractor factory shared through INSTANCE: the no-argument form returns a one-element
 * array holding a new StreamExtractor, and the Uri-and-map form delegates to ExtractorsUtil,
 * passing this factory.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactory implements ExtractorsFactory3 {
    public static final ExtractorFactory INSTANCE = new ExtractorFactory();

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new StreamExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsUtil.createExtractors(this, uri, map);
    }
}
