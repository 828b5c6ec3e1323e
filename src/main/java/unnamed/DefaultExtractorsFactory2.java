/*
 * Shared factory that supplies a single FormatExtractor for any media; the Uri-and-map overload
 * defers to ExtractorsUtil, passing this factory.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory2 implements ExtractorsFactory3 {

    public static final DefaultExtractorsFactory2 INSTANCE = new DefaultExtractorsFactory2();

    @Override
    public ContainerExtractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsUtil.createExtractors(this, uri, map);
    }

    @Override
    public final ContainerExtractor[] createExtractors() {
        ContainerExtractor[] extractors = new ContainerExtractor[1];
        // Each call builds a fresh array and extractor, so callers never share an extractor
        // instance.
        extractors[0] = new FormatExtractor(0);
        return extractors;
    }
}
