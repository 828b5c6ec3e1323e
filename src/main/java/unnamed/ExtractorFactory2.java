/*
 * Shared factory whose createExtractors returns a new one-element array holding a fresh
 * StreamExtractor(0) on every call. The Uri and map overload hands this same factory to
 * ExtractorsUtil.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactory2 implements ExtractorsFactory {

    public static final ExtractorFactory2 INSTANCE;

    static {
        INSTANCE = new ExtractorFactory2();
    }

    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[]{new StreamExtractor(0)};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsUtil.createExtractors(this, uri, map);
    }
}
